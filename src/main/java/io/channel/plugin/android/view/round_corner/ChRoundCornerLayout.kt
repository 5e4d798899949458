/*
 * Draws its background with one GradientDrawable and clips its children with a Path, both shaped
 * by the same radii array. setRoundCornerRadius fills the array, and dispatchDraw rebuilds the
 * path on every draw.
 */
package io.channel.plugin.android.view.round_corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChFrameLayout

/**
 * A layout with a separate radius for each corner, drawn in its back colour; the children are
 * clipped to the same shape.
 */
open class ChRoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChFrameLayout(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()
    /**
     * Eight floats, an x and a y radius for each corner; all are zero, so the corners are square,
     * until setRoundCornerRadius runs.
     */
    private val radii = FloatArray(8)
    private val clipPath = Path()

    init {
        background = shape
    }

    fun setBackColor(colorSpec: ColorSpec) {
        shape.setColor(getThemedColor(this, colorSpec))
    }

    /**
     * Clockwise from the top-left corner, in pixels.
     */
    fun setRoundCornerRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Each radius fills both slots of its corner: (8, 8, 0, 0) gives [8, 8, 8, 8, 0, 0, 0, 0],
        // which rounds only the top.
        floatArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { index, radius ->
            radii[index * 2] = radius
            radii[index * 2 + 1] = radius
        }
        shape.cornerRadii = radii
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The path is rebuilt from the current size each time, so it follows resizes; save and
        // restore keep the clip from reaching later drawing.
        clipPath.reset()
        clipPath.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
