/*
 * Holds a manager's profile for display. Every field except the id may be null, including
 * displayAsChannel.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.ProfileEntity

class Manager : Entity, ProfileEntity {
    override val id: String = ""
    override val name: String? = null
    override val avatarUrl: String? = null

    /** A manager who speaks as the channel is shown with the channel's name and avatar. */
    val displayAsChannel: Boolean? = null
}
