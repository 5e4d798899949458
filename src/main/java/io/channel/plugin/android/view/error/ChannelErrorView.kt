/*
 * Renders one of a fixed set of channel error states: setState picks the image or the channel
 * avatar, fills the title and optional description from translation specs, and toggles the refresh
 * button. The view starts in the Default state from init, and each later setState call rewrites
 * every element it touches, so states can be switched repeatedly on the same view. The refresh
 * click action is supplied separately and is kept across state changes.
 */
package io.channel.plugin.android.view.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible

import com.dordavel.channel.plugin.android.databinding.ChViewChannelErrorBinding
import com.dordavel.channel.plugin.android.store.ChannelStore
import com.dordavel.channel.plugin.android.util.IntentUtils

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.text.TextSpec

class ChannelErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ChViewChannelErrorBinding>(context, attrs, defStyleAttr) {

    /**
     * Each entry fixes its title, an optional description and whether a retry is offered; only the
     * two entries with showRefreshButton set to true display the refresh button.
     */
    enum class State(
        val titleTextSpec: TextSpec,
        val descriptionTextSpec: TextSpec?,
        val showRefreshButton: Boolean
    ) {
        UnAvailableChannel(
            titleTextSpec = TextSpec.Translate(key = "ch.error.channel_unavailable.title"),
            descriptionTextSpec = null,
            showRefreshButton = false
        ),

        InvalidAccess(
            titleTextSpec = TextSpec.Translate(key = "ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate(key = "ch.error.unavailable.description"),
            showRefreshButton = false
        ),

        CannotUseServiceTemporary(
            titleTextSpec = TextSpec.Translate(key = "ch.error.server.title"),
            descriptionTextSpec = TextSpec.Translate(key = "ch.error.server.description"),
            showRefreshButton = true
        ),

        Default(
            titleTextSpec = TextSpec.Translate(key = "ch.error.default.title"),
            descriptionTextSpec = TextSpec.Translate(key = "ch.error.description"),
            showRefreshButton = true
        );
    }

    init {
        setState(State.Default)
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChViewChannelErrorBinding {
        return ChViewChannelErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null listener still installs a click handler, so the button stays clickable but does
     * nothing.
     */
    fun setOnRefreshClickListener(listener: (() -> Unit)?) {
        binding.chButtonChannelErrorRefresh.setOnClickListener {
            listener?.invoke()
        }
    }

    fun setState(state: State) {
        resolveErrorImage(state)

        binding.chTextChannelErrorTitle.text = state.titleTextSpec.getText(context)

        // Visibility is set on both branches because an earlier state may have hidden or shown the
        // description; for example, UnAvailableChannel hides it and a following Default shows it
        // again.
        state.descriptionTextSpec.also { textSpec ->
            if (textSpec == null) {
                binding.chTextChannelErrorDescription.isVisible = false
                return@also
            }

            binding.chTextChannelErrorDescription.isVisible = true
            binding.chTextChannelErrorDescription.text = textSpec.getText(context)
        }

        binding.chButtonChannelErrorRefresh.visibility = if (state.showRefreshButton) View.VISIBLE else View.GONE

        // The status button's handler is reinstalled on every setState call and always opens the
        // same status page.
        binding.chButtonChannelErrorStatus.setOnClickListener {
            IntentUtils.setUrl(context, "https://status.channel.io/").startActivity()
        }
    }

    private fun resolveErrorImage(state: State) {
        when (state) {
            State.UnAvailableChannel, State.CannotUseServiceTemporary, State.Default -> {
                binding.chImageChannelError.isVisible = true
                binding.chAvatarChannelError.isVisible = false
            }
            // The channel is read from the store once per call, so a channel that becomes
            // available later only appears after setState runs again.
            State.InvalidAccess -> {
                // Show the channel avatar when the channel is known, otherwise the generic error image
                val channel = ChannelStore.get().channelState.get()
                binding.chImageChannelError.isVisible = channel == null
                binding.chAvatarChannelError.isVisible = channel != null
                channel?.let(binding.chAvatarChannelError::set)
            }
        }
    }
}
