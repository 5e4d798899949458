package io.channel.plugin.android.model.request_body

import io.channel.plugin.android.feature.chat.model.AutoCompleteArg

/**
 * Asks an app for values of the focused command parameter, given what is typed in every parameter.
 */
data class CallCommandAutoCompleteRequestBody(
    val input: Input,
    val args: List<AutoCompleteArg>,
    val language: String,
) {
    /** [trigger] is the kind of place the command runs in ("userChat"). */
    data class Input(val chatId: String, val trigger: String)
}
