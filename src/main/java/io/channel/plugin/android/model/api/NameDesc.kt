package io.channel.plugin.android.model.api

/**
 * A name and a description in one language, as kept in the "nameDescI18nMap" of an entity.
 */
data class NameDesc(
    val name: String?,
    val description: String?,
)
