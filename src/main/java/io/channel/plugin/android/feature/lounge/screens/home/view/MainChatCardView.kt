/*
 * A card for one chat that stores its item so the click handlers, set once in init, can read the
 * current chat id at tap time. The card and the input button share one click listener, and a long
 * press on the card goes to a separate callback. On attach it binds a working-state selector that
 * shows or hides the state row.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChViewMainChatCardBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.presentation.common.message.model.ChatMessageContentItem
import io.channel.plugin.android.selector.ChannelOperationSelectorKt.bindWelcomeCardManagerWorkingState

/**
 * Home's card of the user's main chat: its last message, the team's working state and a field
 * that opens the chat; a long press asks to leave it.
 */
class MainChatCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewMainChatCardBinding>(context, attrs, defStyleAttr) {

    /**
     * Null until setItem; taps before that are ignored.
     */
    private var item: ChatMessageContentItem? = null
    private var onChatClick: ((String) -> Unit)? = null
    private var onChatLongClick: ((String) -> Unit)? = null

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding() =
        ChViewMainChatCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The listener reads item and onChatClick at tap time, so both may be set after init.
        val click = OnClickListener { item?.let { onChatClick?.invoke(it.chatId) } }
        binding.root.setOnClickListener(click)
        binding.chButtonMessageInputView.setOnClickListener(click)
        binding.root.setOnLongClickListener {
            item?.let { onChatLongClick?.invoke(it.chatId) }
            // Consumes the long press even without an item or a callback, so no click follows it.
            true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        bindWelcomeCardManagerWorkingState { state ->
            binding.chViewMainChatManagerWorkingState.visibility =
                if (state != ManagerWorkingStateView.State.Hidden) View.VISIBLE else View.GONE
            binding.chViewMainChatManagerWorkingState.setState(state)
        }.bind(this)
    }

    fun setOnChatClick(onChatClick: (String) -> Unit) {
        this.onChatClick = onChatClick
    }

    fun setOnChatLongClick(onChatLongClick: (String) -> Unit) {
        this.onChatLongClick = onChatLongClick
    }

    fun setItem(item: ChatMessageContentItem) {
        this.item = item
        binding.chViewMainChat.item = item
    }
}
