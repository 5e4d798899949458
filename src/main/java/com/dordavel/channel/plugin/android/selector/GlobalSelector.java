/*
 * Adapts global launcher and messenger state into bindings that feed UI callbacks. Each method
 * pairs one or two store states through Binder1 or Binder2 and converts their values, turning
 * booleans into a visibility flag, a popup message into PopupData, channel colours into a launcher
 * colour set, and user counts into badge numbers. Boot and messenger state pass through unchanged,
 * the popup and style bindings skip null input, and the badge binding maps a null user to zero
 * counts.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.open.model.PopupData;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.GlobalStore;
import com.dordavel.channel.plugin.android.store.PopupStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.BooleanState;
import com.dordavel.channel.plugin.android.store.state.State;
import rx.functions.Action1;
import rx.functions.Action2;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.color.ChannelButtonColorSet;
import io.channel.plugin.android.model.etc.PopupMessage;
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem;

public class GlobalSelector {

    public static Binder bindBootState(Action1<Boolean> callback) {
        // The boot flag is forwarded as is through a method reference to the callback.
        return new Binder1<>(GlobalStore.get().bootState)
            .bind(callback::call);
    }

    public static Binder bindMessengerVisibility(Action1<Boolean> callback) {
        // The callback itself is handed to bind, so every messenger-state value reaches it
        // unchanged.
        return new Binder1<>(GlobalStore.get().messengerState).bind(callback);
    }

    public static Binder bindLauncherVisibility(Action1<Boolean> callback) {
        BooleanState bootState = GlobalStore.get().bootState;
        BooleanState showLauncherState = SettingsStore.get().showLauncher;
        return new Binder2<>(bootState, showLauncherState)
            .bind((isBooted, showLauncher) -> {
                // Visible only when both flags are true; booted with showLauncher false, or
                // showLauncher true before boot, both give false.
                callback.call(isBooted && showLauncher);
            });
    }

    public static Binder bindPopup(Action1<PopupData> callback) {
        State<PopupMessage> popupMessageState = PopupStore.get().popupMessage;
        return new Binder1<>(popupMessageState).bind(popupMessage -> {
            // A cleared popup sends nothing, so the receiver keeps whatever it last showed.
            if(popupMessage == null) {
                return;
            }

            MessageContentItem firstContentItem = popupMessage.getItem();
            // Only the message's single content item is wrapped for the callback; other fields of
            // the popup message are not passed on.
            PopupData popupData = new PopupData(firstContentItem);
            callback.call(popupData);
        });
    }

    public static Binder bindLauncherStyle(Action1<ChannelButtonColorSet> callback) {
        State<Channel> channelState = ChannelStore.get().channelState;
        return new Binder1<>(channelState).bind(channel -> {
            // No channel means no colours to derive, so the callback is skipped rather than given
            // an empty set.
            if(channel == null) {
                return;
            }
            // Base colour, gradient colour and plugin icon colour are taken together from the same
            // channel snapshot.
            ChannelButtonColorSet colorSet = new ChannelButtonColorSet(channel.getColor(), channel.getGradientColor(), channel.getPluginIconColor());
            callback.call(colorSet);
        });
    }

    public static Binder bindLauncherBadge(Action2<Integer, Integer> callback) {
        State<User> userState = UserStore.get().user;
        return new Binder1<>(userState).bind(user -> {
            // A missing user reports zero unread and zero alerts, so the badge clears instead of
            // keeping stale counts.
            int alert = user != null ? user.getAlert() : 0;
            int unread = user != null ? user.getUnread() : 0;
            // The callback receives unread first and alert second, although alert is read first
            // above.
            callback.call(unread, alert);
        });
    }
}
