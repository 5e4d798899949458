package io.channel.plugin.android.model.response

import io.channel.plugin.android.model.api.App
import io.channel.plugin.android.model.api.Command

/**
 * The channel's apps and the commands they offer in the chat.
 */
data class AppsResponse(
    val commands: List<Command>,
    val apps: List<App>,
)
