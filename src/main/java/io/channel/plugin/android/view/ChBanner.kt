/*
 * Inflates the banner layout into itself and hands its text and close button to the caller.
 */
package io.channel.plugin.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChLayoutBannerBinding
import io.channel.plugin.android.model.text.TextSpec
import io.channel.plugin.android.view.base.ChFrameLayout

/**
 * A notice across the screen with a close icon.
 */
class ChBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaches the layout as this view's child at construction.
     */
    private val binding = ChLayoutBannerBinding.inflate(LayoutInflater.from(context), this, true)

    fun setText(textSpec: TextSpec) {
        binding.chTextBannerDescription.setTextSpec(textSpec)
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        // Each call replaces the previous close listener, because a View keeps only one click
        // listener.
        binding.chButtonBanner.setOnClickListener { listener() }
    }
}
