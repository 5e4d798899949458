/*
 * Joins five states to an action through a StoreBinder, so the action always gets all five values
 * even though only one of them changed.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action5;

public class Binder5<A, B, C, D, E> {
    private final BaseState<A> a;
    private final BaseState<B> b;
    private final BaseState<C> c;
    private final BaseState<D> d;
    private final BaseState<E> e;

    public Binder5(BaseState<A> a, BaseState<B> b, BaseState<C> c, BaseState<D> d, BaseState<E> e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public StoreBinder bind(Action5<A, B, C, D, E> action) {
        // Values are read when the runnable runs, not when bind is called; the five states are
        // also handed over so each can be watched.
        return new StoreBinder(() -> action.call(a.get(), b.get(), c.get(), d.get(), e.get()), a, b, c, d, e);
    }
}
