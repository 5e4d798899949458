/*
 * Holds one owner's running jobs as RxJava subscriptions. Binders are wrapped so that
 * unsubscribing calls their unbind. Unnamed entries share a CompositeSubscription and named ones
 * sit in an EnumMap. unbind and unbindAll take entries out under the monitor, then unsubscribe
 * them after leaving it, so a binder's unbind runs without this collection's lock held.
 */
package com.dordavel.channel.plugin.android.bind;

import java.util.EnumMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * The binders and subscriptions of one owner: unnamed ones, and at most one per action.
 */
public class BinderCollection {
    /**
     * Entries added here can only be ended all together, by unbindAll.
     */
    private final CompositeSubscription unnamed = new CompositeSubscription();
    private final Map<BindAction, Subscription> named = new EnumMap<>(BindAction.class);

    public void add(Binder binder) {
        add(asSubscription(binder));
    }

    public void add(BindAction action, Binder binder) {
        add(action, asSubscription(binder));
    }

    public synchronized void add(Subscription subscription) {
        unnamed.add(subscription);
    }

    public synchronized void add(BindAction action, Subscription subscription) {
        // Adding the very same subscription again must not cancel it, which is why the identity
        // check is there.
        Subscription previous = named.put(action, subscription);
        if (previous != null && previous != subscription) {
            previous.unsubscribe();
        }
    }

    /**
     * True while the job bound under the action has neither ended nor been unbound.
     */
    public synchronized boolean isRunning(BindAction action) {
        Subscription subscription = named.get(action);
        // A subscription that completed, or was unsubscribed elsewhere, stays in the map but
        // reports unsubscribed, so this returns false for it.
        return subscription != null && !subscription.isUnsubscribed();
    }

    public void unbind(BindAction action) {
        Subscription subscription;
        synchronized (this) {
            subscription = named.remove(action);
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void unbindAll() {
        Subscription[] subscriptions;
        synchronized (this) {
            subscriptions = named.values().toArray(new Subscription[0]);
            named.clear();
        }
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        // clear unsubscribes every unnamed entry but leaves the composite open, so later adds
        // still take effect.
        unnamed.clear();
    }

    private static Subscription asSubscription(Binder binder) {
        // The wrapper made by Subscriptions.create calls unbind on its first unsubscribe only.
        return Subscriptions.create(binder::unbind);
    }
}
