/*
 * A LinearLayout whose XML background colour resource follows the SDK's appearance from
 * construction. setBackgroundColor with a ColorSpec turns the spec into a plain colour int through
 * getThemedColor.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.channel.plugin.android.model.color.ColorSpec

open class ChLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        overrideBackground(this, attrs)
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        setBackgroundColor(getThemedColor(this, colorSpec))
    }
}
