/*
 * Placeholder view for Home that only inflates its layout and has no behaviour of its own.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.loader

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewHomeScreenLoadingBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * What Home shows while the lounge loads.
 */
class HomeScreenLoadingView(context: Context) : BaseView<ChViewHomeScreenLoadingBinding>(context) {

    /**
     * attachToRoot true makes this view the parent of the layout.
     */
    override fun initBinding() =
        ChViewHomeScreenLoadingBinding.inflate(LayoutInflater.from(context), this, true)
}
