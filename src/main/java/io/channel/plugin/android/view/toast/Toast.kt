/*
 * Builds a rounded text view with a tinted icon at its start and shows it as the view of a short
 * platform toast.
 */
package io.channel.plugin.android.view.toast

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChannelThemedView

/**
 * A short message with an icon, over the bottom of the screen.
 */
object Toast {

    data class Image(@DrawableRes val icon: Int, val iconColor: ColorSpec)

    /**
     * Setting a custom view on a Toast is deprecated on the platform, so the warning is
     * suppressed.
     */
    @Suppress("DEPRECATION")
    fun show(context: Context, message: String, image: Image) {
        /**
         * 12 dp truncated to pixels; half of it separates the icon from the text, and it is also
         * the corner radius.
         */
        val padding = Utils.dpToPx(context, 12f).toInt()
        val text = TextView(context).apply {
            this.text = message
            setTextColor(ResUtils.getThemedColor(context, R.color.ch_bgtxt_absolute_white_normal))
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding / 2
            background = GradientDrawable().apply {
                cornerRadius = padding.toFloat()
                setColor(ResUtils.getThemedColor(context, R.color.ch_txt_black_darkest))
            }
            // mutate keeps the tint off other users of the same drawable; an icon that fails to
            // load leaves the text alone.
            ContextCompat.getDrawable(context, image.icon)?.mutate()?.let { icon ->
                DrawableCompat.setTint(icon, object : ChannelThemedView {}.getThemedColor(this, image.iconColor))
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            }
        }
        android.widget.Toast(context).apply {
            view = text
            duration = android.widget.Toast.LENGTH_SHORT
        }.show()
    }
}
