/*
 * An AppCompatImageView that resolves both its XML background and its tint again for the SDK's
 * appearance when built. An absent or non-colour tint leaves the superclass's tint as it is.
 * setTint applies a ColorSpec as a single-colour tint list.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.channel.plugin.android.model.color.ColorSpec

open class ChImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        overrideBackground(this, attrs)
        getThemedStateColorList(this, attrs, androidx.appcompat.R.attr.tint)?.let { imageTintList = it }
    }

    fun setTint(colorSpec: ColorSpec) {
        imageTintList = ColorStateList.valueOf(getThemedColor(this, colorSpec))
    }
}
