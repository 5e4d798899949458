/*
 * A text view styled in init to look like a message field, with fixed padding, background, text
 * colour and placeholder.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.model.color.ColorSpec

/**
 * The main chat card's "write a message" field: it only looks like an input, a tap opens the chat.
 */
class MessageInputButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChTextView(context, attrs, defStyleAttr) {

    init {
        // 12dp is converted to pixels for this device's density and used on all four sides.
        val padding = Utils.dpToPx(context, 12f).toInt()
        setPadding(padding, padding, padding, padding)
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.color.ch_bg_black_lighter)
        setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_dark))
        // The placeholder comes from a text key, not a literal string.
        setTextKey("ch.chat.input_placeholder")
    }
}
