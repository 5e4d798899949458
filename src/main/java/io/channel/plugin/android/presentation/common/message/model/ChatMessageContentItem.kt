package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.entity.ProfileEntity

/**
 * A chat of the user as the lounge lists it: its last message with the profile to show for it,
 * when the chat last changed (epoch milliseconds) and its badge, if it has unread messages.
 */
data class ChatMessageContentItem(
    val chatId: String,
    override val messageId: String?,
    override val avatarUrl: String?,
    override val name: String?,
    override val timestamp: Long,
    val plainText: String?,
    override val blocks: List<Block>?,
    override val files: List<File>?,
    override val webPage: WebPage?,
    override val buttons: List<Button>?,
    val isAi: Boolean,
    val updatedAt: Long,
    val badgeItem: BadgeItem?,
) : BaseMessageContentItem, ProfileEntity {

    /**
     * The chat's counts: alert (messages that ask for attention) shows as a number, unread alone
     * as a dot.
     */
    data class BadgeItem(val alert: Int, val unread: Int)
}
