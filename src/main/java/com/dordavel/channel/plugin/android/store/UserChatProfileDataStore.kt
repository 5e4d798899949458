/*
 * Holds user chat profile data in a State whose first value wraps an empty map, inside a Store
 * instance that getInstance returns for this class.
 */
package com.dordavel.channel.plugin.android.store

import com.dordavel.channel.plugin.android.open.model.UserChatProfileData
import com.dordavel.channel.plugin.android.store.base.Store
import com.dordavel.channel.plugin.android.store.state.State

internal class UserChatProfileDataStore: Store() {
    companion object {
        @JvmStatic
        fun get(): UserChatProfileDataStore = getInstance(UserChatProfileDataStore::class.java) as UserChatProfileDataStore
    }

    val userChatProfile: State<UserChatProfileData> = State(UserChatProfileData(mapOf()))

    override fun reset() {
        // The profile data is kept on reset
    }
}
