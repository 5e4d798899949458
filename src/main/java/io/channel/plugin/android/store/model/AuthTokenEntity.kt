/*
 * Holds one user's tokens for an app in a channel, keyed by channel, user and app ids, with expiry
 * checks against the device clock.
 */
package io.channel.plugin.android.store.model

import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.entity.Entity

/**
 * An app's tokens kept for one user of one channel; times are epoch milliseconds.
 */
data class AuthTokenEntity(
    val channelId: String,
    val userId: String,
    val appId: String,
    val accessToken: String,
    val expiresAt: Long,
    val refreshToken: String,
    val refreshTokenExpiresAt: Long,
) : Entity {
    /**
     * Joined with "-". For example, channel "c1", user "u1" and app "a1" give "c1-u1-a1".
     */
    override val id: String
        get() = "$channelId-$userId-$appId"

    /**
     * A token whose expiry equals the current time already counts as expired.
     */
    fun isAccessTokenExpired(): Boolean = expiresAt <= System.currentTimeMillis()

    fun isRefreshTokenExpired(): Boolean = refreshTokenExpiresAt <= System.currentTimeMillis()

    companion object {
        // Channel, user, tokens and expiries come from the token, and the app id comes from the
        // caller.
        fun of(authToken: AuthToken, appId: String): AuthTokenEntity = AuthTokenEntity(
            authToken.channelId,
            authToken.userId,
            appId,
            authToken.accessToken,
            authToken.expiresAt,
            authToken.refreshToken,
            authToken.refreshTokenExpiresAt,
        )
    }
}
