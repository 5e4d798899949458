/*
 * Observer binder for store states. The constructor registers one shared callback on each state
 * and runs the block once, and every later change goes through revoke to the main thread. unbind
 * clears a volatile flag first, so a run already posted to the main handler does nothing.
 */
package com.dordavel.channel.plugin.android.bind;

import android.os.Handler;
import android.os.Looper;

import com.dordavel.channel.plugin.android.store.state.BaseState;

/**
 * Runs its block with the current values of its states at once and again on every change of any
 * of them, until it is unbound. The block runs on the main thread: a change made on another
 * thread is handed to it.
 */
public class StoreBinder extends Binder {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable block;
    private final BaseState<?>[] states;
    /**
     * A single Runnable instance is kept in a field, so removeObserver receives the very object
     * that addObserver received.
     */
    private final Runnable onChange = this::revoke;
    private volatile boolean bound = true;

    public StoreBinder(Runnable block, BaseState<?>... states) {
        this.block = block;
        this.states = states;
        for (BaseState<?> state : states) {
            state.addObserver(onChange);
        }
        // When this constructor is called on a background thread, the first run is posted rather
        // than immediate.
        revoke();
    }

    /**
     * Runs the block again with the current values.
     */
    public void revoke() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run();
        } else {
            mainHandler.post(this::run);
        }
    }

    private void run() {
        if (bound) {
            block.run();
        }
    }

    @Override
    public void unbind() {
        bound = false;
        for (BaseState<?> state : states) {
            state.removeObserver(onChange);
        }
    }
}
