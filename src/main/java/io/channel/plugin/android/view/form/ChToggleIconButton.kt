/*
 * A toggle tile that loads an emoji image by name through GlideManager. It recolours its container
 * on every change of selection.
 */
package io.channel.plugin.android.view.form

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentToggleButtonBinding
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.util.AssetUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

/**
 * A button that shows an emoji, by its name, on a background that tells whether it is selected.
 */
class ChToggleIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChComponentToggleButtonBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChComponentToggleButtonBinding {
        return ChComponentToggleButtonBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The inflated root is stretched to fill this view.
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }

    var iconEmoji: String = ""
        set(value) {
            field = value
            // The name is URL-encoded before it is formatted into the emoji URL template.
            // dontAnimate shows the loaded image without a fade-in.
            GlideManager.with(context)
                .load(String.format(Const.EMOJI_BASE_URL, AssetUtils.urlEncode(value)))
                .dontAnimate()
                .into(binding.chImageToggleButton)
        }

    init {
        // Assigning this runs the setSelected override, so the unselected background is painted
        // from the start.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Runs for every selection change, including changes made from code, so the background
        // tracks isSelected.
        binding.chContainerToggleButton.setBackgroundColor(
            ColorSpec.Semantic(if (selected) R.color.ch_bgtxt_cobalt_lightest else R.color.ch_bg_black_lighter)
        )
    }
}
