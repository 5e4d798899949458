/*
 * Fires a fetch signal whenever the bound socket and language states produce a value while the
 * socket is READY. The language value itself is not used; any status other than READY makes the
 * callback do nothing.
 */
package com.dordavel.channel.plugin.android.selector;

import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.SocketStatus;
import com.dordavel.channel.plugin.android.open.option.Language;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.store.SocketStore;
import com.dordavel.channel.plugin.android.store.binder.Binder2;
import com.dordavel.channel.plugin.android.store.state.EnumState;
import rx.functions.Action0;

public class LoungeSelector {

    public static Binder bindFetchEvent(Action0 callback) {
        EnumState<SocketStatus> socketState = SocketStore.get().socketState;
        EnumState<Language> languageState = SettingsStore.get().language;
        return new Binder2<>(socketState, languageState).bind((status, language) -> {
            // Only the READY status triggers the fetch; every other socket status is ignored
            // silently.
            if(status == SocketStatus.READY)
                callback.call();
        });
    }
}
