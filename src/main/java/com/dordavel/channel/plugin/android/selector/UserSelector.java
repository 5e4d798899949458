/*
 * Turns the shared user state into callbacks, either passing each non-null user through or
 * reporting unread and alert counts only when they change. Change tracking lives in counters
 * created per binding, so separate bindings never share it.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.UserStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;
import com.dordavel.channel.plugin.android.store.state.State;
import rx.functions.Action1;
import rx.functions.Action2;

import java.util.concurrent.atomic.AtomicInteger;

public class UserSelector {

    public static Binder bindUserAlertCount(Action2<Integer, Integer> callback) {
        State<User> userState = UserStore.get().user;

        // Starting at -1 makes the first non-null user fire unless both counts are -1.
        AtomicInteger oldUnread = new AtomicInteger(-1);
        AtomicInteger oldAlert = new AtomicInteger(-1);
        return new Binder1<>(userState).bind(user -> {
            // A null user is skipped without resetting the counters, so the same counts arriving
            // again afterward do not fire.
            if(user != null && (oldUnread.get() != user.getUnread() || oldAlert.get() != user.getAlert())){
                oldUnread.set(user.getUnread());
                oldAlert.set(user.getAlert());
                callback.call(user.getUnread(), user.getAlert());
            }
        });
    }

    public static Binder bindUser(Action1<User> callback) {
        State<User> userState = UserStore.get().user;
        // A null user is dropped, so callers are never told when the user is cleared.
        return new Binder1<>(userState).bind(user -> {
            if(user != null) {
                callback.call(user);
            }
        });
    }
}
