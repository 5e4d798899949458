/*
 * Pairs a text that can be collapsed or expanded with a toggle button whose label follows that
 * state. setText collapses the text, hides the button and posts a check that runs after layout;
 * the check shows the button when the collapsed text is cut. Tapping the button flips the expanded
 * state.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewExpandableTextBannerBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.model.text.TextSpec

/**
 * A card with a text of a few lines and a more/less button, shown only when the text is longer
 * than that. A blank text hides the card.
 */
class ExpandableTextBannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ChViewExpandableTextBannerBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewExpandableTextBannerBinding =
        ChViewExpandableTextBannerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chButtonExpandableTextBanner.setOnClickListener {
            setExpanded(!binding.chTextExpandableTextBanner.isExpanded)
        }
    }

    /**
     * A blank or null text hides the whole view, but it is still set, collapsed and given a hidden
     * button.
     */
    fun setText(text: CharSequence?) {
        showIf(!text.isNullOrBlank())
        binding.chTextExpandableTextBanner.setTextSpec(TextSpec.Plain(text))
        setExpanded(false)
        // The button shows once the text is laid out and known to be cut.
        binding.chButtonExpandableTextBanner.showIf(false)
        binding.chTextExpandableTextBanner.post {
            binding.chButtonExpandableTextBanner.showIf(binding.chTextExpandableTextBanner.isCut)
        }
    }

    /**
     * Keeps the button's label in step with the text: "less" when expanded and "more" when
     * collapsed.
     */
    private fun setExpanded(expanded: Boolean) {
        binding.chTextExpandableTextBanner.isExpanded = expanded
        binding.chButtonExpandableTextBanner.setTextKey(
            if (expanded) "ch.common.toggle.less" else "ch.common.toggle.more"
        )
    }
}
