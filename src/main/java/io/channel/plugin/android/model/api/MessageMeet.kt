/*
 * Reads a call message from JSON. Lowercase strings map to the Direction and State enums through
 * SerializedName, and isOutbound and isLive test them. Absent fields fall back to ENDED and
 * INBOUND, and front may be null.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName

/**
 * A call shown as a message: its state, and the call as the user's side (the front) saw it.
 */
class MessageMeet {
    val state: State = State.ENDED
    val front: Front? = null

    class Front {
        val direction: Direction = Direction.INBOUND

        /** When the user joined the call; null if they never did. */
        val engagedAt: Long? = null
    }

    enum class Direction {
        @SerializedName("inbound") INBOUND,
        @SerializedName("outbound") OUTBOUND;

        val isOutbound: Boolean
            get() = this == OUTBOUND
    }

    enum class State {
        @SerializedName("live") LIVE,
        @SerializedName("ended") ENDED;

        val isLive: Boolean
            get() = this == LIVE
    }
}
