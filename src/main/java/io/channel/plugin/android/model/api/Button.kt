package io.channel.plugin.android.model.api

/**
 * A link button of a message; [colorVariant] names its colour ("cobalt", "green", ...).
 */
data class Button(
    val title: String?,
    val colorVariant: String?,
    val action: Action,
)
