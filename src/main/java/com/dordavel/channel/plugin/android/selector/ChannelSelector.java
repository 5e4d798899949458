/*
 * Builds channel-derived bindings over the shared channel state, with the name and description
 * bindings also bound to the language setting. Callbacks receive only usable values: channel and
 * name skip a null channel, while description sends null. A separate pure check decides from an
 * operation record whether actions are accepted.
 */
package com.dordavel.channel.plugin.android.selector;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.State;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import rx.functions.Action1;

import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.ChannelOperation;

public class ChannelSelector {

    public static Binder bindChannel(Action1<Channel> callback) {
        State<Channel> channelState = ChannelStore.get().channelState;
        // A null channel is dropped, so the callback only ever receives a real channel and is not
        // told when the channel is cleared.
        return new Binder1<>(channelState).bind(channel -> {
            if(channel != null) {
                callback.call(channel);
            }
        });
    }

    public static Binder bindName(Action1<String> callback) {
        State<Channel> channelState = ChannelStore.get().channelState;
        State<Language> languageState = SettingsStore.get().language;
        // The language state is bound alongside the channel, but the callback ignores its value
        // and always reports the channel's own name.
        return new Binder2<>(channelState, languageState).bind((channel, ignore) -> {
            if(channel != null) {
                callback.call(channel.getName());
            }
        });
    }

    public static Binder bindDescription(Action1<String> callback) {
        State<Channel> channelState = ChannelStore.get().channelState;
        State<Language> languageState = SettingsStore.get().language;
        return new Binder2<>(channelState, languageState).bind((channel, ignore) -> {
            // Unlike the name binding, a missing channel or description is passed on as null, so
            // the receiver can clear what it shows.
            if(channel == null || channel.getDescription() == null) {
                callback.call(null);
                return;
            }
            // Splits on newlines and drops empty lines, removing blank lines from the text; for
            // example "Hi\n\nThere\n" becomes "Hi\nThere".
            String realDescription = Stream.ofNullable(channel.getDescription().split("\n"))
                .filter(it -> !it.isEmpty())
                .collect(Collectors.joining("\n"));
            callback.call(realDescription);
        });
    }

    /**
     * A null operation rejects; otherwise an away option of exactly "active" accepts regardless of
     * the in-operation flag, and the flag alone accepts for any other away option.
     */
    public static boolean shouldAcceptAction(@Nullable ChannelOperation channelOperation) {
        return channelOperation != null 
            && ("active".equals(channelOperation.getAwayOption())
            || channelOperation.getInOperation());
    }
}
