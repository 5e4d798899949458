/*
 * Keeps the current Channel in one state, reached through Store.getInstance by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.api.Channel;

public class ChannelStore extends Store {
    public final State<Channel> channelState = new State<>();

    public static ChannelStore get() {
        return getInstance(ChannelStore.class);
    }

    @Override
    public void reset() {
        // The only state here, so it is the only one reset.
        channelState.reset();
    }
}
