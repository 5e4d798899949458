/*
 * Gives every state a set of observers that subclasses trigger after a change.
 */
package com.dordavel.channel.plugin.android.store.state;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A value that binders watch: each observer runs when a subclass reports a change.
 */
public abstract class BaseState<T> {
    /**
     * A copy-on-write set lets an observer add or remove observers while notifyChange is looping;
     * adding the same Runnable twice keeps one entry.
     */
    private final Set<Runnable> observers = new CopyOnWriteArraySet<>();

    public abstract T get();

    public abstract void reset();

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    protected void notifyChange() {
        // Observers run on the caller's thread in the order they were added; one that throws stops
        // the ones after it.
        for (Runnable observer : observers) {
            observer.run();
        }
    }
}
