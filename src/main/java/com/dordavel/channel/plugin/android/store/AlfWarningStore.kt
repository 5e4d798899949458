/*
 * Holds an AlfWarningType state that starts at Auto, in a Store fetched by class through
 * Store.getInstance, and reset passes straight to that state's own reset.
 */
package com.dordavel.channel.plugin.android.store

import com.dordavel.channel.plugin.android.enumerate.AlfWarningType
import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State

internal class AlfWarningStore: Store() {
    companion object {
        @JvmStatic
        fun get(): AlfWarningStore = Store.getInstance(AlfWarningStore::class.java) as AlfWarningStore
    }
    val alfWarningTypeState: State<AlfWarningType> = State(AlfWarningType.Auto)

    override fun reset() {
        alfWarningTypeState.reset()
    }
}
