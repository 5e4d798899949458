/*
 * Joins one state to an action through a StoreBinder, which gets both the action to run and the
 * state to watch.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action1;

/**
 * Binds an action to states: the action gets their current values now and after each change (see
 * {@link StoreBinder}). Binder2 to Binder7 do the same for more states.
 */
public class Binder1<A> {
    private final BaseState<A> a;

    public Binder1(BaseState<A> a) {
        this.a = a;
    }

    public StoreBinder bind(Action1<A> action) {
        // The state is read inside the lambda, so every run gets the value current at that moment,
        // not the value at bind time.
        return new StoreBinder(() -> action.call(a.get()), a);
    }
}
