/*
 * Joins three states to an action through a StoreBinder; any one changing reruns the action with
 * all three values.
 */
package com.dordavel.channel.plugin.android.store.binder;

import com.dordavel.channel.plugin.android.bind.StoreBinder;
import com.dordavel.channel.plugin.android.store.state.BaseState;
import rx.functions.Action3;

public class Binder3<A, B, C> {
    private final BaseState<A> a;
    private final BaseState<B> b;
    private final BaseState<C> c;

    public Binder3(BaseState<A> a, BaseState<B> b, BaseState<C> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public StoreBinder bind(Action3<A, B, C> action) {
        // The three values are read one after another when the action runs, in the order the
        // constructor took the states.
        return new StoreBinder(() -> action.call(a.get(), b.get(), c.get()), a, b, c);
    }
}
