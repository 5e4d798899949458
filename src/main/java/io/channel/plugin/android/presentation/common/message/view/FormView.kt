/*
 * Only inflates the form card layout into this view. It holds no state and sets nothing, so its
 * content is whatever that layout declares.
 */
package io.channel.plugin.android.presentation.common.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewBubbleFormBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * The form card of the bubble popup (ch_view_bubble_form). A popup message carries no form, so
 * the card that holds it stays hidden.
 */
internal class FormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewBubbleFormBinding>(context, attrs, defStyleAttr) {

    /**
     * Attach is true, so the layout's root is added as this view's child.
     */
    override fun initBinding() = ChViewBubbleFormBinding.inflate(LayoutInflater.from(context), this, true)
}
