/*
 * Shows one unread chat as the bubble of its last message. The view inflates its layout into
 * itself. setItem passes the message item to the inner content view, and sends both the bubble's
 * own callback and a tap on the whole view to one chat-open callback with the item's chat id.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsContentBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

/**
 * One unread chat as a bubble of its last message; a tap (on the bubble or on one of its
 * buttons) opens the chat.
 */
class UnreadNotificationContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewUnreadNotificationsContentBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() =
        ChViewUnreadNotificationsContentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Calling this again replaces the root click listener, so a reused view opens the chat of the
     * latest item.
     */
    fun setItem(item: ChatMessageContentItem, onChatClick: (String) -> Unit) {
        binding.chViewUnreadNotificationsContent.setItem(item) { onChatClick(item.chatId) }
        binding.root.setOnClickListener { onChatClick(item.chatId) }
    }
}
