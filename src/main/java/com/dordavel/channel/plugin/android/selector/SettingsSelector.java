/*
 * Exposes settings through bindings: language passes straight through, while the launcher
 * configuration pairs the button option with a theme flag derived from the channel's brightness.
 * No launcher config is sent until a channel exists.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.ChannelStore;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import com.dordavel.channel.plugin.android.store.state.State;
import rx.functions.Action1;
import rx.functions.Action2;

import io.channel.plugin.android.model.api.Channel;

public class SettingsSelector {

    public static Binder bindLanguage(Action1<Language> callback) {
        EnumState<Language> languageState = SettingsStore.get().language;
        return new Binder1<>(languageState).bind(callback);
    }

    public static Binder bindLauncherConfig(Action2<ChannelButtonOption, Boolean> callback) {
        State<ChannelButtonOption> channelButtonOptionState = SettingsStore.get().channelButtonOptionState;
        State<Channel> channelState = ChannelStore.get().channelState;

        return new Binder2<>(channelButtonOptionState, channelState).bind((option, channel) -> {
            // Without a channel the brightness is unknown, so nothing is sent, even when the
            // button option changes.
            if(channel == null) {
                return;
            }
            // Strictly greater than 0.64 counts as dark; brightness 0.7 gives true, while exactly
            // 0.64 or 0.5 gives false.
            boolean darkTheme = channel.getBrightness() > 0.64;
            callback.call(option, darkTheme);
        });
    }
}
