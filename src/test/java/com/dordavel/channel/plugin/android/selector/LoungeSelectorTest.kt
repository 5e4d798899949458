/*
 * Checks when LoungeSelector's fetch event fires. Binding while the socket is reset fires nothing,
 * and becoming READY fires once. A language change fires once more, and setting a value equal to
 * the current one fires nothing.
 */
package com.dordavel.channel.plugin.android.selector

import com.dordavel.channel.plugin.android.enumerate.SocketStatus
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.store.SocketStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoungeSelectorTest {

    @Test
    fun fetchesWhenTheSocketIsReadyAndAgainWhenTheLanguageChanges() {
        // Both stores are reached through get() and shared across tests, so their states are first
        // put into a known value.
        val socket = SocketStore.get().socketState.apply { reset() }
        val language = SettingsStore.get().language.apply { set(Language.ENGLISH) }
        var fetches = 0
        val binder = LoungeSelector.bindFetchEvent { fetches++ }

        socket.set(SocketStatus.CONNECTING)
        socket.set(SocketStatus.READY)
        socket.set(SocketStatus.READY)
        language.set(Language.KOREAN)
        language.set(Language.KOREAN)
        // Unbinds so that later changes to these shared states no longer call this counter.
        binder.unbind()

        assertEquals(2, fetches)
    }
}
