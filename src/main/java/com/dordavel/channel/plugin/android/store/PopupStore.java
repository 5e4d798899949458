/*
 * Keeps the current PopupMessage in one state, reached through Store.getInstance by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.etc.PopupMessage;

public class PopupStore extends Store {
    public final State<PopupMessage> popupMessage = new State<>();

    public static PopupStore get() {
        return getInstance(PopupStore.class);
    }

    @Override
    public void reset() {
        // The only state here, so it is the only one reset.
        popupMessage.reset();
    }
}
