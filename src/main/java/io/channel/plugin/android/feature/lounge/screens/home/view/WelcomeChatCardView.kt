/*
 * Renders a welcome card with a welcome message, a new-chat button and a manager working-state
 * indicator. Clicks on the message area and on the button both go to the single onNewChatClick
 * callback. When attached to a window, it subscribes to three selector bindings. Each binding
 * pushes updates straight into a child view, and each is tied to this view by bind(this).
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dordavel.channel.plugin.android.databinding.ChViewWelcomeChatCardBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.presentation.common.message.model.WelcomeMessageContentItem
import io.channel.plugin.android.selector.ChannelOperationSelectorKt.bindAllowNewChat
import io.channel.plugin.android.selector.ChannelOperationSelectorKt.bindWelcomeCardManagerWorkingState
import io.channel.plugin.android.selector.LoungeSelectorKt.bindWelcomeMessage
import io.channel.plugin.android.view.button.NewChatButton

class WelcomeChatCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewWelcomeChatCardBinding>(context, attrs, defStyleAttr) {

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChViewWelcomeChatCardBinding {
        return ChViewWelcomeChatCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set by the owner of the card. While it is null, clicks on the message or the button do
     * nothing.
     */
    var onNewChatClick: (() -> Unit)? = null

    init {
        binding.apply {
            chLayoutWelcomeCardMessage.setOnClickListener {
                onNewChatClick?.invoke()
            }

            chButtonWelcomeCardNewChat.setOnClickListener {
                onNewChatClick?.invoke()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout previews skip the selector subscriptions, so they show only the inflated layout.
        if (isInEditMode) return

        bindWelcomeMessage { item: WelcomeMessageContentItem? ->
            item ?: return@bindWelcomeMessage
            binding.chViewWelcomeChat.item = item
        }.bind(this)

        bindAllowNewChat { allowNewChat, nextOperatingAt ->
            binding.chViewWelcomeChat.chatItemContentAlpha = allowNewChat.ifTrue(1f, 0.4f)
            // The button state comes from both the allow flag and nextOperatingAt.
            binding.chButtonWelcomeCardNewChat.setState(NewChatButton.State.create(allowNewChat, nextOperatingAt))
        }.bind(this)

        // GONE rather than INVISIBLE, so a Hidden state frees the row's space. setState still runs
        // for every state, Hidden included.
        bindWelcomeCardManagerWorkingState { state ->
            binding.chViewWelcomeChatManagerWorkingState.visibility =
                if (state != ManagerWorkingStateView.State.Hidden) View.VISIBLE else View.GONE

            binding.chViewWelcomeChatManagerWorkingState.setState(state)
        }.bind(this)
    }
}
