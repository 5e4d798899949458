package io.channel.plugin.android.feature.chat.model

/**
 * What is typed into one command parameter, sent to the app's auto-complete; the focused one asks
 * for values.
 */
data class AutoCompleteArg(
    val focused: Boolean,
    val name: String,
    val value: String,
)
