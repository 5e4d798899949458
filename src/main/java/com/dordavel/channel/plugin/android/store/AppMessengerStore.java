/*
 * Keeps the list of app messengers as one state, reached through Store.getInstance by class.
 */
package com.dordavel.channel.plugin.android.store;

import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.store.base.Store;
import com.dordavel.channel.plugin.android.store.state.State;

import java.util.List;

public class AppMessengerStore extends Store {
    public final State<List<AppMessenger>> appMessengers = new State<>();

    public static AppMessengerStore get() {
        return getInstance(AppMessengerStore.class);
    }

    @Override
    public void reset() {
        // Any state added to this store must also be reset here, or it keeps its value across a
        // reset.
        appMessengers.reset();
    }
}
