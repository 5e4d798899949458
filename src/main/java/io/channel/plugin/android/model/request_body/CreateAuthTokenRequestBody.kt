package io.channel.plugin.android.model.request_body

/**
 * Trades the session JWT for an app's tokens.
 */
data class CreateAuthTokenRequestBody(val jwtToken: String)
