/*
 * Combines the current popup message with the hide-popup setting into one binding. The callback
 * always receives something: the message when it may be shown, and null when there is no message
 * or popups are hidden, so the receiver can dismiss a visible popup.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.PopupStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.BooleanState;
import com.dordavel.channel.plugin.android.store.state.State;
import rx.functions.Action1;

import io.channel.plugin.android.model.etc.PopupMessage;

public class PopupSelector {

    public static StoreBinder bindPopup(Action1<PopupMessage> callback) {
        State<PopupMessage> popupMessageState = PopupStore.get().popupMessage;
        BooleanState hidePopupState = SettingsStore.get().hidePopup;
        return new Binder2<>(popupMessageState, hidePopupState)
            .bind((message, hidePopup) -> {
                // Hiding wins over a present message; with hidePopup true a non-null message still
                // yields null.
                if(message == null || hidePopup) {
                    callback.call(null);
                    return;
                }
                callback.call(message);
            });
    }
}
