/*
 * Keeps ChannelOperation entities in an EntityMapState that reset empties, and the static get
 * returns the store instance looked up by class through the base Store's getInstance.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.EntityMapState
import io.channel.plugin.android.model.api.ChannelOperation

class ChannelOperationStore : Store() {
    val channelOperations: EntityMapState<ChannelOperation> = EntityMapState()

    override fun reset() {
        channelOperations.reset()
    }

    companion object {
        @JvmStatic
        fun get(): ChannelOperationStore = getInstance(ChannelOperationStore::class.java)
    }
}
