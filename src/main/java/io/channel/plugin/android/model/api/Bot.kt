/*
 * Holds a bot's profile as read from JSON. The "name" field fills defaultName, and name returns
 * it, so the name stays empty when JSON lacks the field.
 */
package io.channel.plugin.android.model.api

import com.google.gson.annotations.SerializedName
import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.model.entity.ProfileEntity

class Bot : Entity, ProfileEntity {
    override val id: String = ""

    @field:SerializedName("name")
    val defaultName: String = ""

    override val avatarUrl: String? = null

    /** An AI bot; its messages carry the AI badge. */
    @field:SerializedName("ai")
    val isAi: Boolean = false

    override val name: String?
        get() = defaultName
}
