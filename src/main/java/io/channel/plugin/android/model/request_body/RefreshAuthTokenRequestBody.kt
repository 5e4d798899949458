/*
 * Body of the token refresh call: the refresh token and nothing else.
 */
package io.channel.plugin.android.model.request_body

data class RefreshAuthTokenRequestBody(val refreshToken: String)
