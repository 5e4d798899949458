/*
 * Holds the socket's connection status in one shared store that starts at DISCONNECTED; reset
 * returns it to DISCONNECTED.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.EnumState;

public class SocketStore extends Store {
    /**
     * Setting the status it already has notifies nobody, so repeated statuses don't rerun bound
     * actions.
     */
    public final EnumState<SocketStatus> socketState = new EnumState<>(SocketStatus.DISCONNECTED);

    public static SocketStore get() {
        return getInstance(SocketStore.class);
    }

    @Override
    public void reset() {
        socketState.reset();
    }
}
