/*
 * Colours both the indeterminate spinner and the progress with one themed color resolved from a
 * ColorSpec.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import io.channel.plugin.android.model.color.ColorSpec

/**
 * A circular progress in a colour of its own.
 */
open class ChCircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ChProgressBar(context, attrs, defStyleAttr) {

    fun setIndicatorColor(colorSpec: ColorSpec) {
        // The same single-color list goes to both tints, so the color holds in either mode.
        val colors = ColorStateList.valueOf(getThemedColor(this, colorSpec))
        indeterminateTintList = colors
        progressTintList = colors
    }
}
