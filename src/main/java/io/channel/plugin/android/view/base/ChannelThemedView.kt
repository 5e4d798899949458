/*
 * Helpers that the Ch views mix in to turn colour resources into colours of the SDK's appearance.
 * Resource ids are kept, as ColorSpec.Semantic or as plain ids, and become colour ints through
 * ResUtils only when used; literal colours pass through unchanged. Each view's constructor calls
 * overrideBackground. That call reads android:background through getThemedStateColorList and, for
 * a colour, puts in a GradientDrawable filled with the resolved list.
 */
package io.channel.plugin.android.view.base

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.model.color.ColorSpec
import kotlin.math.roundToInt

/**
 * A view whose colours follow the SDK's appearance (light or dark) rather than the host's
 * configuration: colour resources, given as ColorSpec or in XML, are resolved through ResUtils.
 */
interface ChannelThemedView {

    @ColorInt
    fun getThemedColor(view: View, colorSpec: ColorSpec): Int = when (colorSpec) {
        is ColorSpec.Argb -> colorSpec.colorInt
        is ColorSpec.Semantic -> ResUtils.getThemedColor(view.context, colorSpec.colorRes).let {
            // The resource colour's own alpha is scaled by the spec's alpha. For example, alpha
            // 255 with a spec alpha of 0.5 gives 127.5, which rounds to 128.
            ColorUtils.setAlphaComponent(it, (Color.alpha(it) * colorSpec.alpha).roundToInt())
        }
    }

    /**
     * Reads a colour attribute as a spec: a colour resource keeps its id so it is resolved for the
     * appearance later, a literal colour stays as it is, and a missing attribute gives defaultColor.
     */
    fun getThemedColor(
        view: View,
        attrs: AttributeSet?,
        styleable: IntArray,
        index: Int,
        defaultColor: ColorSpec,
    ): ColorSpec {
        val typedArray = view.context.obtainStyledAttributes(attrs, styleable)
        try {
            // A colour resource reference gives its id here. A literal such as #FF0000 gives 0, so
            // it falls to the hasValue branch.
            val resId = typedArray.getResourceId(index, 0)
            return when {
                resId != 0 -> ColorSpec.Semantic(resId)
                typedArray.hasValue(index) -> ColorSpec.Argb(typedArray.getColor(index, 0))
                else -> defaultColor
            }
        } finally {
            // The recycle is in finally, so the TypedArray is given back even when a read throws.
            typedArray.recycle()
        }
    }

    /**
     * Null when the attribute holds no colour, so the caller keeps the colour it has.
     */
    fun getThemedStateColorList(view: View, attrs: AttributeSet?, @AttrRes attr: Int): ColorStateList? {
        val typedArray = view.context.obtainStyledAttributes(attrs, intArrayOf(attr))
        try {
            val resId = typedArray.getResourceId(0, 0)
            return when {
                // Only a reference to a color resource is resolved again. Any other reference
                // reaches the next branch and gives a list only if its value is a literal colour.
                resId != 0 && view.resources.getResourceTypeName(resId) == "color" ->
                    getThemedStateColorList(view, resId)
                typedArray.peekValue(0)?.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT ->
                    typedArray.getColorStateList(0)
                else -> null
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun getThemedStateColorList(view: View, @ColorRes colorRes: Int): ColorStateList =
        ResUtils.getThemedColorStateList(view.context, colorRes)

    /**
     * A colour resource given as android:background is drawn in the appearance's colour; any
     * other background stays as the XML gave it.
     */
    fun overrideBackground(view: View, attrs: AttributeSet?) {
        if (attrs == null) return
        getThemedStateColorList(view, attrs, android.R.attr.background)?.let { colors ->
            view.background = GradientDrawable().apply { color = colors }
        }
    }
}
