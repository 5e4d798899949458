/*
 * Renders one chat item each time the item property is assigned, so assigning it is the way to
 * refresh the row. show reads the item's profile, name, time and text, and for a
 * ChatMessageContentItem also its badge and AI mark. chatItemContentAlpha reads and writes the
 * content layout's alpha directly, so callers can dim the row without touching the rest.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewChatMessageBinding
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem
import io.channel.plugin.android.util.TimeUtils

/**
 * A chat as a list row or a card shows it: who speaks, when, the message (its plain text, else
 * its blocks, else the name of its file), a web page link and the chat's badge.
 */
class ChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewChatMessageBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() = ChViewChatMessageBinding.inflate(LayoutInflater.from(context), this, true)

    var item: BaseMessageContentItem? = null
        set(value) {
            field = value
            // Null is stored but skips rendering, so the views keep what the previous item drew.
            value?.let { show(it) }
        }

    var chatItemContentAlpha: Float
        get() = binding.chLayoutChatItemContent.alpha
        set(value) {
            binding.chLayoutChatItemContent.alpha = value
        }

    private fun show(item: BaseMessageContentItem) = with(binding) {
        chAvatarChatItem.set(item as? ProfileEntity)
        chTextChatItemName.text = item.name
        // A timestamp of zero or less leaves the time text null, so no time is shown.
        chTextChatItemTime.text = item.timestamp.takeIf { it > 0 }?.let {
            TimeUtils.formatRelativeDatetime(context, it, SettingsStore.get().language.get() as Language)
        }

        // Only chat and welcome items supply plain text here. Other kinds fall through to blocks
        // or a file name.
        val text = when (item) {
            is ChatMessageContentItem -> item.plainText
            is WelcomeMessageContentItem -> item.text
            else -> null
        }
        val blocks = item.blocks.orEmpty()
        // Blocks show only when there is no text. Otherwise the plain-text view shows, and with
        // null text it takes the first file's name. For example, a chat item with no text or
        // blocks and files [photo.png] reads "photo.png".
        val showBlocks = text == null && blocks.isNotEmpty()
        chTextChatItemMessagePlainText.isVisible = !showBlocks
        chTextChatItemMessagePlainText.text = text ?: item.files?.firstOrNull()?.name
        chTextChatItemMessageBlock.isVisible = showBlocks
        if (showBlocks) chTextChatItemMessageBlock.setBlocks(blocks)
        chTextChatItemMessageOgWebPageLink.isVisible = item.webPage?.url != null
        // Unlike the bubble, this label is always the URL, never the page title.
        chTextChatItemMessageOgWebPageLink.text = item.webPage?.url

        val chatItem = item as? ChatMessageContentItem
        val alert = chatItem?.badgeItem?.alert ?: 0
        chTextChatItemAlert.isVisible = alert > 0
        chTextChatItemAlert.text = alert.toString()
        // The unread dot appears only without an alert count. Items that are not chat items have
        // neither badge.
        chViewChatItemUnread.isVisible = alert <= 0 && (chatItem?.badgeItem?.unread ?: 0) > 0
        chImageChatItemAi.isVisible = chatItem?.isAi == true
    }
}
