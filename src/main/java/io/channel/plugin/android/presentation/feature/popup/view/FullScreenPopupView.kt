/*
 * Connects the full-screen content's taps to the base handlers. The close button closes, the
 * content and its media open the chat, a link reports a link click and an action button takes the
 * button path. show sets the content before the base makes the view visible, and hide resets the
 * content before the base hides it.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushFullScreenBinding
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem
import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView.ContentItem

/**
 * The full-screen popup: the whole message over the host's screen, with its media pager. Hiding
 * it resets the content, which stops and releases its videos.
 */
internal class FullScreenPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsPopupView<ChPluginViewPushFullScreenBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() = ChPluginViewPushFullScreenBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.chButtonPopupClose.setOnClickListener { onCloseClick() }
        binding.chPopupFullScreenPopupContent.setOnClickListener { onPopupClick() }
        // A media item counts as a tap on the popup, so it reports a click with no URL and passes
        // the chat id on.
        binding.chPopupFullScreenPopupContent.setOnContentItemClickListener { contentItem ->
            when (contentItem) {
                is ContentItem.Media -> onPopupClick()
                is ContentItem.Link -> onLinkClick(contentItem.link)
                is ContentItem.ActionButton -> onActionButtonClick(contentItem.action)
            }
        }
    }

    override fun show(item: MessageContentItem) {
        binding.chPopupFullScreenPopupContent.setItem(item)
        super.show(item)
    }

    override fun hide() {
        // Reset runs on every hide, even though the base keeps the item.
        binding.chPopupFullScreenPopupContent.reset()
        super.hide()
    }
}
