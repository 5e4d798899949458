/*
 * Holds one value that observers watch.
 */
package com.dordavel.channel.plugin.android.store.state;

/**
 * One value, null unless given a first one; reset returns to that first value. Every set is
 * reported, even of an equal value.
 */
public class State<T> extends BaseState<T> {
    /**
     * Kept for reset, which goes through set and therefore notifies like any other change.
     */
    private final T initial;
    /**
     * volatile makes a value set on one thread visible to get on any other without a lock.
     */
    private volatile T value;

    public State() {
        this(null);
    }

    public State(T initial) {
        this.initial = initial;
        this.value = initial;
    }

    @Override
    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
        notifyChange();
    }

    @Override
    public void reset() {
        set(initial);
    }
}
