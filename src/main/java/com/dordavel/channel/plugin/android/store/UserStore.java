/*
 * Holds the current user in one shared store; it is null until set, and reset returns it to null.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

public class UserStore extends Store {
    public final State<User> user = new State<>();

    public static UserStore get() {
        return getInstance(UserStore.class);
    }

    @Override
    public void reset() {
        user.reset();
    }
}
