/*
 * A CardView whose background follows the channel theme. A cardBackgroundColor from XML is
 * resolved through getThemedStateColorList at construction, and a ColorSpec can be applied later.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import io.channel.plugin.android.model.color.ColorSpec

open class ChCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.cardview.R.attr.cardViewStyle,
) : CardView(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // When the attributes yield no themed color, CardView's own background stays.
        getThemedStateColorList(this, attrs, androidx.cardview.R.attr.cardBackgroundColor)?.let {
            setCardBackgroundColor(it)
        }
    }

    fun setCardBackgroundColor(colorSpec: ColorSpec) {
        setCardBackgroundColor(getThemedColor(this, colorSpec))
    }
}
