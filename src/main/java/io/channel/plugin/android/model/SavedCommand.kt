package io.channel.plugin.android.model

/**
 * A command left half typed in a chat, kept to be restored: the command's id and its input as text.
 */
data class SavedCommand(
    val id: String,
    val plainText: String,
)
