/*
 * Converts scale-independent pixels with the device's display metrics and truncates the fraction.
 * For example, 14sp at a scale of 1.5 gives 21.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    @JvmStatic
    fun spToPx(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
