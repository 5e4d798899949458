/*
 * An image button that falls back to the cancel icon.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.view.base.ChImageView

/**
 * The close (cross) button; an image given in XML replaces the cross.
 */
class CancelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChImageView(context, attrs, defStyleAttr) {

    init {
        // The superclass constructor has already applied any XML image, so drawable is null only
        // when none was given.
        if (drawable == null) {
            setImageResource(R.drawable.ch_icon_cancel)
        }
    }
}
