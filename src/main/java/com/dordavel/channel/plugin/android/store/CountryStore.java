/*
 * Keeps the list of Country entries in one state, reached through Store.getInstance by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.rest.Country;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import java.util.List;

public class CountryStore extends Store {
    public final State<List<Country>> countries = new State<>();

    public static CountryStore get() {
        return getInstance(CountryStore.class);
    }

    @Override
    public void reset() {
        // A state added to this store must be added here as well.
        countries.reset();
    }
}
