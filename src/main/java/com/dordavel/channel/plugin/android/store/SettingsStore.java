/*
 * Keeps the messenger's display and behaviour settings as states: language, launcher, popup,
 * translation, sound and vibration, and the button option. It is reached through Store.getInstance
 * by class, and reset covers every one of them.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.open.option.ChannelButtonOption;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.BooleanState;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import com.dordavel.channel.plugin.android.store.state.State;

import java.util.Locale;

public class SettingsStore extends Store {
    /**
     * Starts in the device's language.
     */
    public final EnumState<Language> language = new EnumState<>(Language.fromString(Locale.getDefault().getLanguage()));
    /**
     * The constructor arguments set the starting values: the launcher, translation and sound and
     * vibration start on, and hiding popups starts off.
     */
    public final BooleanState showLauncher = new BooleanState(true);
    public final BooleanState hidePopup = new BooleanState(false);
    public final BooleanState showTranslation = new BooleanState(true);
    public final BooleanState raiseSoundVibrate = new BooleanState(true);
    /**
     * Starts with no value until an option is set.
     */
    public final State<ChannelButtonOption> channelButtonOptionState = new State<>();

    public static SettingsStore get() {
        return getInstance(SettingsStore.class);
    }

    @Override
    public void reset() {
        // Each setting is reset in turn. A setting added above must be added here too.
        language.reset();
        showLauncher.reset();
        hidePopup.reset();
        showTranslation.reset();
        raiseSoundVibrate.reset();
        channelButtonOptionState.reset();
    }
}
