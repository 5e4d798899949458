package io.channel.plugin.android.feature.chat.command.overlay.command_list

import io.channel.plugin.android.model.api.App
import io.channel.plugin.android.model.api.Command

/**
 * A command offered in the chat, with the app it belongs to.
 */
data class AppCommand(
    val app: App,
    val command: Command,
)
