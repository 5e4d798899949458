/*
 * Links a team id to the id of its ChannelOperation, which may be null.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.Entity

class Team : Entity {
    override val id: String = ""

    /** The operation (working hours) that applies to this team's chats. */
    val channelOperationId: String? = null
}
