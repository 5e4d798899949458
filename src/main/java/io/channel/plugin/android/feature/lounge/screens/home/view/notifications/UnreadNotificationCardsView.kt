/*
 * Builds a stack of chat cards from a list. The first item reuses one root card that holds the
 * read-all button and its progress, and each later item gets a newly inflated child card. setCards
 * on the container receives the whole list of card views. Chat taps go through one stored callback
 * that is read at tap time, so it may be set after the items.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.notifications

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsBinding
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsChildBinding
import com.dordavel.channel.plugin.android.databinding.ChViewUnreadNotificationsRootBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem

/**
 * Home's stack of recent unread chats: the first card carries "read all" (a progress while it
 * runs), the others follow it, and "see all" leads to the Chats tab.
 */
class UnreadNotificationCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewUnreadNotificationsBinding>(context, attrs, defStyleAttr) {

    /**
     * Inflated once without a parent and reused by every setItems call, so its read-all listener
     * and its progress state survive a new list.
     */
    private val rootCard = ChViewUnreadNotificationsRootBinding.inflate(LayoutInflater.from(context))
    /**
     * A no-op by default, so taps before a listener is set do nothing.
     */
    private var onChatClick: (String) -> Unit = {}

    override fun initBinding() =
        ChViewUnreadNotificationsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnChatClickListener(listener: (String) -> Unit) {
        onChatClick = listener
    }

    fun setOnReadAllClickListener(listener: () -> Unit) {
        rootCard.chButtonUnreadNotificationsRootReadAll.setOnClickListener { listener() }
    }

    fun setOnSeeAllClickListener(listener: () -> Unit) {
        binding.chButtonUnreadNotificationsSeeAll.setOnClickListener { listener() }
    }

    fun setItems(items: List<ChatMessageContentItem>) {
        val inflater = LayoutInflater.from(context)
        // Example: three items give the root card plus two child cards; an empty list gives no
        // cards at all.
        val cards = items.mapIndexed { index, item ->
            if (index == 0) {
                rootCard.chViewUnreadNotificationsRootContent.setItem(item) { onChatClick(it) }
                rootCard.root
            } else {
                // Inflated against the container for its layout params but not attached; setCards
                // decides where it goes.
                val child = ChViewUnreadNotificationsChildBinding.inflate(inflater, binding.chViewUnreadNotificationsContainer, false)
                child.chViewUnreadNotificationsChildContent.setItem(item) { onChatClick(it) }
                child.root
            }
        }
        binding.chViewUnreadNotificationsContainer.setCards(cards)
    }

    fun setIsReading(isReading: Boolean) {
        rootCard.chProgressUnreadNotificationsReadChats.isVisible = isReading
        // The progress and the button swap, so exactly one of them shows.
        rootCard.chButtonUnreadNotificationsRootReadAll.isVisible = !isReading
    }
}
