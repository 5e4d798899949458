/*
 * Holds an immutable token pair for one channel and user. It is built from a stored
 * AuthTokenEntity.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.store.model.AuthTokenEntity

/**
 * Tokens an app's web module or command works with, for one user of one channel; times are epoch
 * milliseconds.
 */
data class AuthToken(
    val channelId: String,
    val userId: String,
    val accessToken: String,
    val expiresAt: Long,
    val refreshToken: String,
    val refreshTokenExpiresAt: Long,
) {
    companion object {
        /**
         * Copies each field across unchanged and in the same order, so expiry values keep the
         * entity's units.
         */
        fun fromEntity(entity: AuthTokenEntity): AuthToken = AuthToken(
            entity.channelId,
            entity.userId,
            entity.accessToken,
            entity.expiresAt,
            entity.refreshToken,
            entity.refreshTokenExpiresAt,
        )
    }
}
