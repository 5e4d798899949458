/*
 * Switches among the progress, error and content layers of its inflated layout. setState sets all
 * three visibilities together, so only the layer for LoadingState, ErrorState or IdleState shows,
 * and none shows for any other state. Once inflation finishes, the XML children are moved into the
 * content layer, so they show only when idle. The last state is kept for getState.
 */
package io.channel.plugin.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChPluginLayoutLoadingBoxBinding
import io.channel.plugin.android.extension.getChildren
import io.channel.plugin.android.view.base.ChFrameLayout
import io.channel.plugin.android.view.loadingbox.model.ErrorState
import io.channel.plugin.android.view.loadingbox.model.IdleState
import io.channel.plugin.android.view.loadingbox.model.LoadState
import io.channel.plugin.android.view.loadingbox.model.LoadingState

/**
 * Shows one of three layers for its LoadState: the progress view while loading, the error view
 * with its refresh button on failure, and the children given in XML once the data is idle.
 */
class ChLoadingBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated at construction, before the XML children are added, so binding.root is the child
     * that onFinishInflate must leave in place.
     */
    private val binding = ChPluginLayoutLoadingBoxBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Typed Any? so it can store a state of any T that setState receives.
     */
    private var loadState: LoadState<Any?>? = null

    /**
     * The XML children are moved into the content layer, in their order.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The identity check keeps the inflated root where it is, and every other child moves
        // across.
        getChildren()
            .filter { it !== binding.root }
            .forEach {
                removeView(it)
                binding.chLayoutLoadingBoxContent.addView(it)
            }
    }

    fun getState(): LoadState<Any?>? = loadState

    /**
     * onStable runs with the data each time an idle state is set, after the content is shown.
     */
    fun <T> setState(loadState: LoadState<T>, onStable: ((T) -> Unit)? = null) {
        this.loadState = loadState
        binding.chLayoutLoadingBoxProgress.isVisible = loadState is LoadingState
        binding.chLayoutLoadingBoxError.isVisible = loadState is ErrorState
        binding.chLayoutLoadingBoxContent.isVisible = loadState is IdleState
        if (loadState is IdleState) {
            // Runs only for an idle state and only after the visibilities are updated. Setting the
            // same idle state again runs it again.
            onStable?.invoke(loadState.data)
        }
    }

    /**
     * Replaces the default progress indicator.
     */
    fun setProgressView(view: View) {
        // Clears first so the layer holds only the given view.
        binding.chLayoutLoadingBoxProgress.removeAllViews()
        binding.chLayoutLoadingBoxProgress.addView(view)
    }

    fun setOnErrorRefreshClickListener(listener: () -> Unit) {
        binding.chErrorLoadingBoxDefault.setOnRefreshClickListener(listener)
    }
}
