/*
 * Gives UI code a way to follow the socket status.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.store.SocketStore;
import com.dordavel.channel.plugin.android.store.binder.Binder1;

import rx.functions.Action1;

public class SocketSelector {

    public static Binder bindSocket(Action1<SocketStatus> callback) {
        // Wraps SocketStore's socketState in a Binder1 and binds the callback. The returned Binder
        // is what the caller holds on to.
        return new Binder1<>(SocketStore.get().socketState).bind(callback);
    }
}
