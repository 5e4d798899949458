/*
 * A Message from the server is turned into this item by of(). It copies the content fields, takes
 * the avatar and name from the author profile that ProfileSelector finds, and picks alertLevel by
 * whether marketing is present.
 */
package io.channel.plugin.android.presentation.common.message.model

import com.dordavel.channel.plugin.android.model.rest.Block
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.Marketing
import com.dordavel.channel.plugin.android.model.rest.Message
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.selector.ProfileSelector

/**
 * A message shown as a popup over the host app, with its sender's avatar and its marketing. A
 * marketing message only counts as unread; any other message asks for attention (alert).
 */
data class MessageContentItem(
    val chatId: String,
    override val messageId: String?,
    val avatarUrl: String?,
    override val name: String?,
    override val timestamp: Long,
    val plainText: String?,
    override val blocks: List<Block>?,
    override val files: List<File>?,
    override val webPage: WebPage?,
    override val buttons: List<Button>?,
    val marketing: Marketing?,
    val alertLevel: AlertLevel,
) : BaseMessageContentItem {

    companion object {
        /**
         * chatId comes from the caller and is not read from the message.
         */
        fun of(message: Message, chatId: String): MessageContentItem {
            // May be null, which leaves both avatarUrl and name null.
            val profile = ProfileSelector.getMessageAuthorProfile(message)
            // timestamp is the message's createdAt; blocks, files, webPage, buttons and marketing
            // are passed through as the message holds them.
            return MessageContentItem(
                chatId = chatId,
                messageId = message.id,
                avatarUrl = profile?.avatarUrl,
                name = profile?.name,
                timestamp = message.createdAt,
                plainText = message.plainText,
                blocks = message.blocks,
                files = message.files,
                webPage = message.webPage,
                buttons = message.buttons,
                marketing = message.marketing,
                alertLevel = if (message.marketing != null) AlertLevel.Unread else AlertLevel.Alert,
            )
        }
    }
}
