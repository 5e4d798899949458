/*
 * Keeps the default bot id and the bots by entity in two states, reached through Store.getInstance
 * by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.api.Bot;

public class BotStore extends Store {
    public final State<String> defaultBotId = new State<>();
    public final EntityMapState<Bot> bots = new EntityMapState<>();

    public static BotStore get() {
        return getInstance(BotStore.class);
    }

    @Override
    public void reset() {
        // Both states are cleared together, so the default id and the map are never out of step
        // after a reset.
        defaultBotId.reset();
        bots.reset();
    }
}
