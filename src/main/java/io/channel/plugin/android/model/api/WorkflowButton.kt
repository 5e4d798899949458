package io.channel.plugin.android.model.api

/**
 * A button a workflow offers under the chat; its text is sent as the user's answer.
 */
data class WorkflowButton(
    val id: String,
    val text: String,
)
