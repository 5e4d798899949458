/*
 * Nests the request's parts as data classes, so the whole body is an immutable value with
 * field-by-field equality. Only wamArgs, the values inside it and Primitive.chatId may be null.
 */
package io.channel.plugin.android.feature.chat.model

/**
 * What an app's web module (WAM) is opened with: the app's own arguments, the messenger's state
 * (this opening's id, language, light or dark appearance) and the call's context with the app's
 * tokens.
 */
data class WamDataRequestBody(
    val wamArgs: Map<String, Any?>?,
    val agentArgs: AgentArgs,
    val primitive: Primitive,
) {
    data class AgentArgs(
        val wamId: String,
        val language: String,
        val appearance: String,
    )

    data class Primitive(
        val name: String,
        val channelId: String,
        val appId: String,
        val accessToken: String,
        val refreshToken: String,
        val trigger: String,
        val chatId: String?,
    )
}
