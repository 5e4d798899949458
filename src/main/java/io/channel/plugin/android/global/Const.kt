/*
 * Holds shared string constants, among them two grant-type identifiers and an auth-token-updated
 * event name.
 */
package io.channel.plugin.android.global

object Const {
    const val MANUAL = "manual"
    const val COMMAND = "command"

    const val AUTH_TOKEN_UPDATED = "onAuthTokenUpdated"

    const val WEB = "web"
    const val WAM = "wam"
    const val CLOSE = "close"
    const val GRANT_TYPE_PRINCIPAL = "principal"
    const val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
}
