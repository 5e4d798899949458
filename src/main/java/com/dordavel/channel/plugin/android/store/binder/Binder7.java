/*
 * Joins seven states to an action through a StoreBinder; a change in any of them reruns the
 * action, which then reads all seven.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action7;

public class Binder7<A, B, C, D, E, F, G> {
    private final BaseState<A> a;
    private final BaseState<B> b;
    private final BaseState<C> c;
    private final BaseState<D> d;
    private final BaseState<E> e;
    private final BaseState<F> f;
    private final BaseState<G> g;

    public Binder7(BaseState<A> a, BaseState<B> b, BaseState<C> c, BaseState<D> d, BaseState<E> e, BaseState<F> f, BaseState<G> g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    public StoreBinder bind(Action7<A, B, C, D, E, F, G> action) {
        // Every state passed to the constructor is both read for the action and handed to
        // StoreBinder, so each change, even in one state, runs the action once with all seven
        // current values.
        return new StoreBinder(() -> action.call(a.get(), b.get(), c.get(), d.get(), e.get(), f.get(), g.get()), a, b, c, d, e, f, g);
    }
}
