/*
 * Default getters resolve name and description from nameDescI18nMap for the current user's
 * language, which is read from UserStore on every access.
 */
package io.channel.plugin.android.model.entity

import com.dordavel.channel.plugin.android.store.UserStore
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.api.NameDesc

interface NameDescI18nEntity {

    val defaultName: String
    val defaultDescription: String?
    val nameDescI18nMap: Map<String, NameDesc>?

    val name: String?
        get() {
            val language = UserStore.get().user.get()?.language
            // With no user or no language the map lookup is skipped; the localized value, possibly
            // null, goes to orElse together with the default.
            val name = language?.let { nameDescI18nMap?.get(language)?.name }
            return name.orElse(defaultName)
        }

    val description: String?
        get() {
            val language = UserStore.get().user.get()?.language
            val description = language?.let { nameDescI18nMap?.get(language)?.description }
            return description.orElse(defaultDescription)
        }
}
