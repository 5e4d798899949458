package io.channel.plugin.android.model.request_body

import io.channel.plugin.android.model.event.Trigger

/**
 * Runs an app command with its arguments by parameter name; [input] names the chat it runs in.
 */
data class CallCommandRequestBody(
    val input: Input?,
    val args: Map<String, Any?>,
    val trigger: Trigger,
    val language: String,
) {
    /** [trigger] is the kind of place the command runs in ("userChat"). */
    data class Input(val chatId: String, val trigger: String)
}
