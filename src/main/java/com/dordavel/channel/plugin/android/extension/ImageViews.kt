/*
 * SRC_IN keeps each pixel's alpha but replaces its colour, so the image's shape is drawn in one
 * solid colour.
 */
package com.dordavel.channel.plugin.android.extension

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Draws the image in the colour.
 */
fun ImageView.setTint(@ColorInt color: Int) {
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}
