/*
 * Represents a colour either as a fixed ARGB int or as a colour resource plus an alpha. withAlpha
 * returns a new spec of the same kind with the given opacity.
 */
package io.channel.plugin.android.model.color

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import kotlin.math.roundToInt

/**
 * A colour as the views resolve it: a fixed ARGB value, or a colour resource that the views resolve
 * against the current appearance (light or dark) and then draw with [Semantic.alpha].
 */
sealed class ColorSpec {

    abstract fun withAlpha(alpha: Double): ColorSpec

    data class Argb(@ColorInt val colorInt: Int) : ColorSpec() {
        /**
         * Scales alpha, a fraction from 0 to 1, to 0–255 and rounds it, replacing the old alpha.
         * For example, 0.5 gives 128.
         */
        override fun withAlpha(alpha: Double): ColorSpec =
            Argb(Color.argb((alpha * 255).roundToInt(), Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt)))
    }

    data class Semantic @JvmOverloads constructor(
        @ColorRes val colorRes: Int,
        val alpha: Double = 1.0,
    ) : ColorSpec() {
        /**
         * Changes only the stored alpha. The resource itself is resolved later.
         */
        override fun withAlpha(alpha: Double): ColorSpec = copy(alpha = alpha)
    }

    companion object {
        @JvmField
        val BLACK: ColorSpec = Argb(Color.BLACK)

        @JvmField
        val WHITE: ColorSpec = Argb(Color.WHITE)

        @JvmField
        val TRANSPARENT: ColorSpec = Argb(Color.TRANSPARENT)
    }
}
