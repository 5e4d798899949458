/*
 * Holds a profile field's schema; name returns the nameI18nMap entry for the current user's
 * language, or defaultName when the map, user, language or entry is missing.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.store.UserStore
import com.google.gson.annotations.SerializedName

data class ProfileSchema(
    @field:SerializedName("nameI18nMap")
    val nameI18nMap: Map<String, String>?,

    @field:SerializedName("name")
    val defaultName: String,

    @field:SerializedName("key")
    val key: String?,
) {
    val name: String get() {
        val user = UserStore.get().user.get()
        return nameI18nMap?.get(user?.language) ?: defaultName
    }
}
