/*
 * Keeps one shared clock value in epoch milliseconds, first read when the store is created.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;
import com.dordavel.channel.plugin.android.util.TimeUtils;

public class TimerStore extends Store {
    /**
     * A clock that the lifecycle ticks while the app is in the foreground.
     */
    public final State<Long> now = new State<>(TimeUtils.getCurrentTime());

    public static TimerStore get() {
        return getInstance(TimerStore.class);
    }

    @Override
    public void reset() {
        now.reset();
    }
}
