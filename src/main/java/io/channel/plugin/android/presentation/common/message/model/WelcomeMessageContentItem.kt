/*
 * Fits the welcome greeting into BaseMessageContentItem using fixed empty values. Only the
 * greeter's profile and the nested message's blocks reach a message view. text stays outside the
 * interface.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.api.NestedMessage
import io.channel.plugin.android.model.entity.ProfileEntity

/**
 * The welcome message on Home's card, with the profile of whoever greets (a bot or the channel).
 */
data class WelcomeMessageContentItem(
    override val avatarUrl: String?,
    override val name: String?,
    val text: String?,
    val message: NestedMessage?,
) : BaseMessageContentItem, ProfileEntity {
    /**
     * These getters have no backing field: no message id, timestamp 0, and no files, page or
     * buttons.
     */
    override val messageId: String? get() = null
    override val timestamp: Long get() = 0L
    /**
     * Null when there is no nested message.
     */
    override val blocks: List<Block>? get() = message?.blocks
    override val files: List<File>? get() = null
    override val webPage: WebPage? get() = null
    override val buttons: List<Button>? get() = null
}
