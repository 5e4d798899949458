/*
 * Fills one bubble from any kind of message item. Fields common to all items are read directly,
 * and the item is cast to the chat, message and welcome subtypes for the fields only they have.
 * setItem sets each part's visibility on every call and rebuilds the link buttons, and it hands
 * clicks back through the given callback; the view keeps no state beyond its binding.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewBubbleBinding
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.open.option.Language
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.view.popup.PopupLinkButtonView
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.api.Button
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.model.enumerate.AlertLevel
import io.channel.plugin.android.presentation.common.message.model.BaseMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem
import io.channel.plugin.android.util.TimeUtils

/**
 * A message as a speech bubble: the sender's avatar, name and time, the text, the first image or
 * video (or else the first file's name), the web page link, the link buttons and the badge.
 */
class BubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewBubbleBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() = ChViewBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setItem(item: BaseMessageContentItem, onButtonClick: (Button) -> Unit) = with(binding) {
        // An item that is already a profile is used as is; a plain message item gets a profile
        // built from its name and avatar; any other item gives the avatar null.
        val profile = item as? ProfileEntity
            ?: (item as? MessageContentItem)?.let { profileOf(it.name, it.avatarUrl) }
        chAvatarBubble.set(profile)
        chTextBubbleName.text = item.name
        chTextBubbleTime.text =
            TimeUtils.formatRelativeDatetime(context, item.timestamp, SettingsStore.get().language.get() as Language)
        chImageBubbleAi.isVisible = (item as? ChatMessageContentItem)?.isAi == true

        val blocks = item.blocks.orEmpty()
        // The text comes from whichever subtype the item is; blocks, when present, are shown
        // instead of it.
        val plainText = (item as? MessageContentItem)?.plainText ?: (item as? ChatMessageContentItem)?.plainText
            ?: (item as? WelcomeMessageContentItem)?.text
        // The message area shows when there are blocks or any text at all, even an empty string.
        chViewBubbleMessage.isVisible = blocks.isNotEmpty() || plainText != null
        if (blocks.isNotEmpty()) chViewBubbleMessage.setBlocks(blocks) else chViewBubbleMessage.setText(plainText.orEmpty())

        // The first previewable file becomes the thumbnail, with the video icon over it when that
        // file is a video.
        val media = item.files?.firstOrNull { it.isPreviewable }
        chViewBubbleMedia.isVisible = media != null
        chIconBubbleMediaVideo.isVisible = media?.isVideo == true
        media?.let { GlideManager.with(context).load(it.url).centerCrop().into(chImageBubbleMedia) }
        // A file name shows only when no file is previewable, and then it is the first file of any
        // kind. E.g. a PDF and then a photo: the photo shows and the PDF's name stays hidden.
        val file = item.files?.firstOrNull().takeIf { media == null }
        chTextBubbleFileName.isVisible = file != null
        chTextBubbleFileName.text = file?.name
        chTextBubbleWebPageLink.isVisible = item.webPage?.url != null
        // The page title is preferred, with the URL as fallback.
        chTextBubbleWebPageLink.text = item.webPage?.title ?: item.webPage?.url

        // Old buttons are cleared first, since a reused view would otherwise add to them.
        chLayoutBubbleLinkButtons.removeAllViews()
        chLayoutBubbleLinkButtons.isVisible = !item.buttons.isNullOrEmpty()
        item.buttons.orEmpty().forEach { button ->
            chLayoutBubbleLinkButtons.addView(
                PopupLinkButtonView(context).apply {
                    setText(button.title)
                    setPopupButtonColor(LinkButtonColor.fromString(button.colorVariant))
                    setOnClickListener { onButtonClick(button) }
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
            )
        }

        // The count is the chat badge's alert count, or 1 for a message flagged Alert.
        val alert = when (item) {
            is ChatMessageContentItem -> item.badgeItem?.alert ?: 0
            is MessageContentItem -> if (item.alertLevel == AlertLevel.Alert) 1 else 0
            else -> 0
        }
        val unread = when (item) {
            is ChatMessageContentItem -> (item.badgeItem?.unread ?: 0) > 0
            is MessageContentItem -> item.alertLevel == AlertLevel.Unread
            else -> false
        }
        chBadgeBubbleAlert.isVisible = alert > 0
        chBadgeBubbleAlert.text = alert.toString()
        // The unread dot shows only when there is no alert count, so the two badges never show
        // together.
        chBadgeBubbleUnread.isVisible = alert <= 0 && unread
    }

    /**
     * A profile with only a name and an avatar URL, enough for the avatar view.
     */
    private fun profileOf(name: String?, avatarUrl: String?) = object : ProfileEntity {
        override val name: String? = name
        override val avatarUrl: String? = avatarUrl
    }
}
