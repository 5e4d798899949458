/*
 * Joins two states to an action through a StoreBinder, passing both current values on every run.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action2;

public class Binder2<A, B> {
    private final BaseState<A> a;
    private final BaseState<B> b;

    public Binder2(BaseState<A> a, BaseState<B> b) {
        this.a = a;
        this.b = b;
    }

    public StoreBinder bind(Action2<A, B> action) {
        // Both states are handed over, so a change in either one reruns the action with both
        // values.
        return new StoreBinder(() -> action.call(a.get(), b.get()), a, b);
    }
}
