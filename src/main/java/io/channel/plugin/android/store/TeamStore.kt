/*
 * Keeps Team entities in an EntityMapState that reset empties through its clear call, and the
 * static get returns the store instance looked up by class.
 */
package io.channel.plugin.android.store

import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.EntityMapState
import io.channel.plugin.android.model.api.Team

class TeamStore : Store() {
    val teams = EntityMapState<Team>()

    override fun reset() {
        teams.clear()
    }

    companion object {
        @JvmStatic
        fun get(): TeamStore = getInstance(TeamStore::class.java)
    }
}
