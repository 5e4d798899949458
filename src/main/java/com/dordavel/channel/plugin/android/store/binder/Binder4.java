/*
 * Joins four states to an action through a StoreBinder, which reruns it with all four current
 * values whenever any of them changes.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action4;

public class Binder4<A, B, C, D> {
    private final BaseState<A> a;
    private final BaseState<B> b;
    private final BaseState<C> c;
    private final BaseState<D> d;

    public Binder4(BaseState<A> a, BaseState<B> b, BaseState<C> c, BaseState<D> d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public StoreBinder bind(Action4<A, B, C, D> action) {
        // The arguments keep the constructor's order; each state is read only when the action
        // runs, never cached in the binder.
        return new StoreBinder(() -> action.call(a.get(), b.get(), c.get(), d.get()), a, b, c, d);
    }
}
