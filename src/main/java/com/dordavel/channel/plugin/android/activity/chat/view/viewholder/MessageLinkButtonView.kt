/*
 * Shows a link button whose rounded card can play a one-off highlight: a radial glow in the
 * button's color travels around the border and then fades to a gray border. setMessageButtonColor
 * must run first, because it stores the color that startLinkButtonBorderAnimation and the closing
 * fade both read from buttonColor. onSizeChanged keeps the shared animator's range matched to the
 * content's proportions. Each animator frame moves the gradient center along the edge, and the
 * animator's end starts a short color fade that restores the resting stroke and border.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.LinearInterpolator

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChLayoutMessageLinkButtonViewBinding
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor
import com.dordavel.channel.plugin.android.util.Utils

import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChFrameLayout

class MessageLinkButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChFrameLayout(context, attrs, defStyleAttr) {

    private val binding = ChLayoutMessageLinkButtonViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Reused for every run of the border animation rather than recreated, so isRunning can block a
     * second start; onSizeChanged replaces its value range.
     */
    private val animator = ValueAnimator()
    /**
     * Layer 0 of the content's LayerDrawable background; it holds the plain border color or, while
     * animating, the moving radial gradient.
     */
    private val buttonBackgroundBorder: GradientDrawable
    /**
     * Layer 1 of the same background; only its stroke changes, to 2dp while animating and back to
     * 1dp after the fade.
     */
    private val buttonBackgroundContent: GradientDrawable
    /**
     * Content height divided by width; it sets how many width units the vertical edges take in the
     * animator's range.
     */
    private var aspectRatio = 0.5f
    /**
     * Null until setMessageButtonColor runs; while it is null the border animation does nothing.
     */
    private var buttonColor: ColorSpec.Semantic? = null

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return
                // With clipToOutline, the background and children are cut to these 12dp rounded
                // corners.
                outline?.setRoundRect(0, 0, view.width, view.height, Utils.dpToPx(context, 12f))
            }
        }
        clipToOutline = true

        animator.setFloatValues(0f, 1f)
        animator.duration = 1400
        // With one repeat in the default restart mode, the glow circles twice (2800 ms in all)
        // before onAnimationEnd fires.
        animator.repeatCount = 1
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(this::onBorderAnimationValueChanged)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Android also calls onAnimationEnd after a cancel, so a cancelled run still fades to
            // gray.
            override fun onAnimationEnd(animation: Animator) {
                onBorderAnimationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Expects the layout background to be a LayerDrawable of two GradientDrawables in this
        // order; any other drawable throws ClassCastException here.
        val background = binding.chLayoutMessageLinkButtonContent.background as LayerDrawable
        buttonBackgroundBorder = background.getDrawable(0) as GradientDrawable
        buttonBackgroundContent = background.getDrawable(1) as GradientDrawable
    }

    fun setText(text: String) {
        binding.chTextMessageLinkButton.text = text
    }

    fun setMessageButtonColor(linkButtonColor: LinkButtonColor, showBorderColor: Boolean) {
        buttonColor = linkButtonColor.textColorSpec
        binding.chTextMessageLinkButton.setTextColor(linkButtonColor.textColorSpec)

        // The border is either the button's own color or the default light gray.
        if (showBorderColor) {
            buttonBackgroundBorder.setColor(getThemedColor(this, linkButtonColor.textColorSpec))
        } else {
            buttonBackgroundBorder.setColor(
                getThemedColor(this, ColorSpec.Semantic(R.color.ch_bdr_black_light))
            )
        }
    }

    /**
     * f(x) = {
     * {x, 0}             if 0 <= x < 1
     * {1, (x - 1) / a}   if 1 <= x < 1 + a
     * {2 + a - x, 1}     if 1 + a <= x < 2 + a
     * {0, 1 - (x - 2 - a) / a}   if 2 + a <= x < 2 + 2a
     * a = aspectRatio = height / width
     * x = time proportions [0, 2 + 2 * aspectRatio]
     */
    fun startLinkButtonBorderAnimation() {
        val buttonColor = this.buttonColor
        // Repeated calls during a run don't restart it, and nothing happens before a color has
        // been set.
        if (animator.isRunning || buttonColor == null) return

        buttonBackgroundContent.setStroke(
            Utils.dpToPx(2f).toInt(),
            getThemedColor(this, ColorSpec.Semantic(R.color.ch_bg_transparent))
        )
        // The glow starts at the top-left corner (0,0) and shades from 80% to 40% of the button
        // color over a 30dp radius.
        buttonBackgroundBorder.gradientType = GradientDrawable.RADIAL_GRADIENT
        buttonBackgroundBorder.setGradientCenter(0f, 0f)
        buttonBackgroundBorder.gradientRadius = Utils.dpToPx(30f)
        buttonBackgroundBorder.colors = intArrayOf(
            getThemedColor(this, buttonColor.copy(alpha = 0.8)),
            getThemedColor(this, buttonColor.copy(alpha = 0.4))
        )

        animator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Uses the content child's measured size, not w and h. For example, 100 by 50 gives 0.5
        // and a range of 0 to 3, which is the perimeter (300) divided by the width (100), so the
        // center moves at one speed on every edge.
        aspectRatio = binding.chLayoutMessageLinkButtonContent.measuredHeight.toFloat() / binding.chLayoutMessageLinkButtonContent.measuredWidth

        // animator range covers the whole border perimeter in width units
        animator.setFloatValues(0f, (2 + 2 * aspectRatio))
    }

    private fun onBorderAnimationValueChanged(animator: ValueAnimator) {
        // Skips frames while the content has no width, where aspectRatio would come from a
        // division by zero.
        if (binding.chLayoutMessageLinkButtonContent.measuredWidth == 0) return
        val value = animator.animatedValue as Float

        var x = 0f
        var y = 0f

        // Walks the edges clockwise in normalized 0..1 coordinates. With aspectRatio 0.5: 0.4
        // gives (0.4, 0) on the top, 1.25 gives (1, 0.5) on the right, 2.0 gives (0.5, 1) on the
        // bottom and 2.75 gives (0, 0.5) on the left.
        when {
            value < 1f -> {
                x = value
                y = 0f
            }
            value < (1 + aspectRatio) -> {
                x = 1f
                y = (value - 1f) / aspectRatio
            }
            value < (2 + aspectRatio) -> {
                x = (2 + aspectRatio) - value
                y = 1f
            }
            else -> {
                x = 0f
                y = 1 - (value - (2 + aspectRatio)) / aspectRatio
            }
        }

        buttonBackgroundBorder.setGradientCenter(x, y)
    }

    private fun onBorderAnimationEnd() {
        val buttonColor = this.buttonColor ?: return
        // Starts from the 40% color, which is the gradient's outer color and so what most of the
        // border shows.
        val currentBorderColor =
            getThemedColor(this, buttonColor.copy(alpha = 0.4) ?: return)
        val defaultColorSpec = ColorSpec.Semantic(R.color.ch_bdr_black_light)

        val smoothColorChangeToGrayAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            currentBorderColor,
            getThemedColor(this, defaultColorSpec)
        )

        with(smoothColorChangeToGrayAnimator) {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener {
                // Each frame paints the border in one color between the two ends, so the moving
                // gradient is no longer shown.
                buttonBackgroundBorder.setColor(ColorStateList.valueOf(it.animatedValue as Int))
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Once the 200 ms fade ends, the content stroke returns to 1dp and the border
                    // is set to the exact gray.
                    buttonBackgroundContent.setStroke(
                        Utils.dpToPx(1f).toInt(),
                        getThemedColor(this@MessageLinkButtonView, ColorSpec.Semantic(R.color.ch_bg_transparent))
                    )
                    buttonBackgroundBorder.setColor(
                        getThemedColor(this@MessageLinkButtonView, defaultColorSpec)
                    )
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }
}
