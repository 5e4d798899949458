/*
 * Wires the bubble card's taps to the base class's handlers at construction, and forwards the
 * action of any button the bubble reports. show fills the bubble before the base show makes it
 * visible. setPopupPosition moves the popup by changing its frame gravity.
 */
package io.channel.plugin.android.presentation.feature.popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dordavel.channel.plugin.android.databinding.ChPluginViewPushBubbleBinding
import io.channel.plugin.android.open.option.BubbleOption
import io.channel.plugin.android.presentation.common.message.model.MessageContentItem

/**
 * The bubble popup: a message card at the top or the bottom of the host's screen.
 */
internal class BubblePopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsPopupView<ChPluginViewPushBubbleBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() = ChPluginViewPushBubbleBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.chCardBubblePopupContents.setOnClickListener { onPopupClick() }
        binding.chButtonPopUpClose.setOnClickListener { onCloseClick() }
    }

    override fun show(item: MessageContentItem) {
        // Filled before super.show, so the view becomes visible with its content already set.
        binding.chViewBubblePopup.setItem(item) { button -> onActionButtonClick(button.action) }
        super.show(item)
    }

    fun setPopupPosition(option: BubbleOption) {
        (layoutParams as? FrameLayout.LayoutParams)?.gravity =
            if (option.position == BubbleOption.Position.BOTTOM) Gravity.BOTTOM else Gravity.TOP
        requestLayout()
    }
}
