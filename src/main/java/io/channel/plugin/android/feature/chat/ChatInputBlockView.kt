/*
 * Shows a blocking prompt in place of the chat input, chosen by a ChatInteractionState. The owner
 * sets the two click callbacks and calls setState whenever the interaction state changes. The
 * buttons read their callback at tap time, so a callback can be set or replaced after
 * construction.
 */
package io.channel.plugin.android.feature.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChPluginChatInputBlockBinding
import com.dordavel.channel.plugin.android.enumerate.ChatInteractionState
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle

/**
 * Takes the place of the chat input when the user can't write: a closed chat offers a new chat,
 * a blocked user is told so, and a chat waiting to start offers to start it.
 */
class ChatInputBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseView<ChPluginChatInputBlockBinding>(context, attrs) {

    /**
     * Called when the closed-chat button is tapped; while null, the tap does nothing.
     */
    var onStartNewChatClick: (() -> Unit)? = null
    var onStartChatClick: (() -> Unit)? = null

    init {
        binding.chButtonChatInputBlockStartNewChat.setOnClickListener { onStartNewChatClick?.invoke() }
        binding.chButtonChatInputBlockWaitingToStart.setOnClickListener { onStartChatClick?.invoke() }
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChPluginChatInputBlockBinding =
        ChPluginChatInputBlockBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * NORMAL hides the whole view; each other state shows only its own text or button, so BLOCKED,
     * for example, shows the blocked text and hides both buttons.
     */
    fun setState(state: ChatInteractionState) = with(binding) {
        isVisible = state != ChatInteractionState.NORMAL
        chTextChatInputBlockClosed.isVisible = state == ChatInteractionState.CLOSED
        chButtonChatInputBlockStartNewChat.isVisible = state == ChatInteractionState.CLOSED
        chTextChatInputBlockBlocked.isVisible = state == ChatInteractionState.BLOCKED
        chButtonChatInputBlockWaitingToStart.isVisible = state == ChatInteractionState.WAITING_TO_START
    }
}
