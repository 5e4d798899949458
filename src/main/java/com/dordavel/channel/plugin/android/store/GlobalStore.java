/*
 * Keeps session-wide values: the JWT, the boot and messenger flags, and the socket url and
 * namespace. It is reached through Store.getInstance by class, and reset clears all of them
 * together.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.BooleanState;
import com.dordavel.channel.plugin.android.store.state.State;

public class GlobalStore extends Store {
    /**
     * The session JWT of the booted user.
     */
    public final State<String> jwt = new State<>();
    /**
     * Both flags start false.
     */
    public final BooleanState bootState = new BooleanState(false);
    public final BooleanState messengerState = new BooleanState(false);
    public final State<String> socketUrl = new State<>();
    public final State<String> namespace = new State<>();

    public static GlobalStore get() {
        return getInstance(GlobalStore.class);
    }

    @Override
    public void reset() {
        // Resets every field, so nothing from one session carries over to the next.
        jwt.reset();
        bootState.reset();
        messengerState.reset();
        socketUrl.reset();
        namespace.reset();
    }
}
