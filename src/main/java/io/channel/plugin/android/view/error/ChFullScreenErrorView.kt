/*
 * Shows a channel error screen with an optional close button: setState passes the error state to
 * the inner ChannelErrorView and sets the close button's visibility, while the two listener
 * setters forward clicks from the inner refresh button and the close button to the caller.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.dordavel.channel.plugin.android.databinding.ChPluginViewFullscreenErrorBinding

import io.channel.plugin.android.base.view.BaseView

class ChFullScreenErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BaseView<ChPluginViewFullscreenErrorBinding>(context, attrs, defStyleAttr) {

    /**
     * Pairs the inner view's error state with the flag for the close button.
     */
    data class State(
        val errorState: ChannelErrorView.State,
        val showCloseButton: Boolean
    )

    override fun initBinding(): ChPluginViewFullscreenErrorBinding {
        return ChPluginViewFullscreenErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setState(state: State) {
        binding.chErrorFullScreen.setState(state.errorState)

        // GONE rather than INVISIBLE, so a hidden close button takes no layout space.
        binding.chButtonErrorFullScreenClose.visibility =
            if (state.showCloseButton) View.VISIBLE else View.GONE
    }

    fun setOnRefreshClickListener(listener: () -> Unit) {
        binding.chErrorFullScreen.setOnRefreshClickListener(listener)
    }

    fun setOnCloseButtonClickListener(listener: () -> Unit) {
        binding.chButtonErrorFullScreenClose.setOnClickListener {
            listener()
        }
    }
}
