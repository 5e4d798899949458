package io.channel.plugin.android.model.api

/**
 * An app installed in the channel, which owns commands.
 */
data class App(
    val id: String,
    val name: String?,
)
