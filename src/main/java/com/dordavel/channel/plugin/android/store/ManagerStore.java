/*
 * Keeps the managers by entity, plus a separate collection of operators, reached through
 * Store.getInstance by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.EntityMapState;
import com.dordavel.channel.plugin.android.store.state.State;

import io.channel.plugin.android.model.api.Manager;

import java.util.Collection;

public class ManagerStore extends Store {
    public final EntityMapState<Manager> managers = new EntityMapState<>();
    public final State<Collection<Manager>> operators = new State<>();

    public static ManagerStore get() {
        return getInstance(ManagerStore.class);
    }

    @Override
    public void reset() {
        managers.reset();
        // operators is a separate state, so it has to be reset along with managers.
        operators.reset();
    }
}
