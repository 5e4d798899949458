/*
 * Keeps, per chat, what the user typed but hasn't sent, in three maps that share one shape: each
 * value is a pair whose first element is the chat id and serves as the key.
 */
package com.dordavel.channel.plugin.android.store;

import androidx.core.util.Pair;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;

import io.channel.plugin.android.feature.chat.enumerate.InputMode;
import io.channel.plugin.android.model.SavedCommand;

/**
 * Unsent input of each chat, as (chat id, value) pairs: the input mode, the text and the command.
 */
public class TypingTextSaveStore extends Store {
    /**
     * Keyed by the pair's first element, so upserting a pair for a chat already stored replaces
     * that chat's entry in place.
     */
    public final EntityMapState<Pair<String, InputMode>> savedInputModes = new EntityMapState<>(pair -> pair.first);
    public final EntityMapState<Pair<String, String>> savedTexts = new EntityMapState<>(pair -> pair.first);
    public final EntityMapState<Pair<String, SavedCommand>> savedCommands = new EntityMapState<>(pair -> pair.first);

    public static TypingTextSaveStore get() {
        return getInstance(TypingTextSaveStore.class);
    }

    @Override
    public void reset() {
        // Each map clears and notifies its own observers, so a binder watching all three runs once
        // per map.
        savedInputModes.reset();
        savedTexts.reset();
        savedCommands.reset();
    }
}
