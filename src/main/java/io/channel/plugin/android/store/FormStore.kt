/*
 * Caches form values per entity key in a KeyMapState that reset empties, each value being a map
 * from Int to any value, and get returns the store instance.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import io.channel.plugin.android.store.state.KeyMapState

class FormStore : Store() {
    /**
     * [key] : entity key
     * [value] : form values
     */
    val cachedFormValuesState: KeyMapState<String, Map<Int, Any>> = KeyMapState()

    override fun reset() {
        cachedFormValuesState.reset()
    }

    companion object {
        @JvmStatic
        fun get(): FormStore = getInstance(FormStore::class.java)
    }
}
