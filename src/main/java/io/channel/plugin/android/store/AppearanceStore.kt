/*
 * Holds the current appearance in a State starting at LIGHT, with static accessors for the store
 * instance and for the current value.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.open.model.Appearance

class AppearanceStore : Store() {
    val appearance = State<Appearance>(Appearance.LIGHT)

    /**
     * Does nothing, so a store reset keeps the current appearance.
     */
    override fun reset() {}

    companion object {
        @JvmStatic
        fun get(): AppearanceStore = getInstance(AppearanceStore::class.java)

        @JvmStatic
        fun getCurrentAppearance(): Appearance =
            get().appearance.get().orElse(Appearance.LIGHT)
    }
}
