/*
 * Shows a cover image over a background colour; setBrandCover sets both in one call.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewBrandCoverImageBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

/**
 * The channel's cover image at the top of Home, over the cover's colour.
 */
class BrandCoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewBrandCoverImageBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() =
        ChViewBrandCoverImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBrandCover(imageUrl: String, backgroundColor: ColorSpec) {
        // The colour is resolved against the theme and fills the layout behind the image, so it is
        // what shows wherever the image does not cover.
        binding.chLayoutBrandCover.setBackgroundColor(getThemedColor(backgroundColor))
        // centerCrop fills the image view and crops what overflows instead of leaving bars.
        GlideManager.with(context).load(imageUrl).centerCrop().into(binding.chImageBrandCoverImage)
    }
}
