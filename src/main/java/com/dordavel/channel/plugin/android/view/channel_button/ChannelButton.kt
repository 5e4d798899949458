/*
 * Custom FrameLayout that inflates the channel button layout into itself and lets callers restyle
 * it: the icon image and tint, a vertical gradient background, and a foreground drawable on the
 * card. Showing plays a launcher animation on the card, loaded once and restarted on every call,
 * and hiding clears whatever animation the card holds.
 */
package com.dordavel.channel.plugin.android.view.channel_button

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChannelButtonBinding
import com.dordavel.channel.plugin.android.extension.setTint

class ChannelButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the inflated layout is added as this FrameLayout's child and the
     * binding fields point into it.
     */
    private val binding = ChViewChannelButtonBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    // animation
    private val launcherAnimation = AnimationUtils
        .loadAnimation(context, R.anim.ch_plugin_anim_launcher)

    /**
     * Button icon
     */
    fun setIcon(@DrawableRes drawableRes: Int) {
        binding.chImageChannelButton.setImageResource(drawableRes)
    }

    /**
     * Button icon tint
     */
    fun setIconColor(@ColorInt color: Int) {
        binding.chImageChannelButton.setTint(color)
    }

    /**
     * Button background drawable
     * top-to-bottom gradient from color to gradientColor
     */
    fun setButtonBackgroundColor(@ColorInt color: Int, @ColorInt gradientColor: Int) {
        // Three colors are spaced evenly, so the top half stays solid color and the bottom half
        // blends from color to gradientColor; every call builds a new drawable that replaces the
        // old background.
        val backgroundDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, color, gradientColor)
            )
        binding.chBackgroundChannelButton.background = backgroundDrawable
    }

    fun setButtonForegroundDrawable(foreground: Drawable?) {
        // Passing null removes the card's foreground.
        binding.chCardChannelButton.foreground = foreground
    }

    /**
     * show and hide with animation
     */
    fun showChannelButton() {
        binding.chCardChannelButton.startAnimation(launcherAnimation)
    }

    fun hideChannelButton() {
        binding.chCardChannelButton.clearAnimation()
    }
}
