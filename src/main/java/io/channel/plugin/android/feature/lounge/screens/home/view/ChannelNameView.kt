/*
 * Shows the channel name in one of two layouts, chosen by a sealed Type, with a working-hours
 * button in each. The type and the operation-time state both come from selectors bound on attach
 * and tied to this view, so the view updates itself and no caller has to set anything.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.databinding.ChViewChannelNameBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.entity.ProfileEntity
import io.channel.plugin.android.selector.ChannelOperationSelectorKt
import io.channel.plugin.android.selector.ChannelSelectorKt

/**
 * The channel's name on Home with the working-hours button: under the channel's avatar, or on
 * the cover area in black or white when the channel has a cover image.
 */
class ChannelNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewChannelNameBinding>(context, attrs, defStyleAttr) {

    /**
     * Default carries a profile, possibly null, for the avatar and the name; EmptyCoverArea
     * carries only a name and a fixed text colour.
     */
    sealed class Type {
        class Default(val profile: ProfileEntity?) : Type()
        class EmptyCoverArea(val name: String, val color: Color) : Type()
    }

    enum class Color(val colorSpec: ColorSpec) {
        AbsoluteBlack(ColorSpec.BLACK),
        AbsoluteWhite(ColorSpec.WHITE),
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding() =
        ChViewChannelNameBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skips the selector bindings in the layout editor's preview.
        if (isInEditMode) return

        ChannelSelectorKt.bindChannelNameViewType { setType(it) }.bind(this)
        ChannelOperationSelectorKt.bindOperationTimeViewState { state ->
            binding.chButtonDefaultTypeShowOperationTime.setState(state)
            binding.chButtonEmptyCoverAreaTypeShowOperationTime.setState(state)
        }.bind(this)
    }

    private fun setType(type: Type) = with(binding) {
        // Exactly one layout is visible at a time, because Type has only these two cases.
        chLayoutDefaultType.isVisible = type is Type.Default
        chLayoutEmptyCoverAreaType.isVisible = type is Type.EmptyCoverArea
        when (type) {
            is Type.Default -> {
                chAvatarDefaultTypeChannelProfile.set(type.profile)
                // A null profile leaves the name empty.
                chTextDefaultTypeChannelName.text = type.profile?.name
            }
            is Type.EmptyCoverArea -> {
                chTextEmptyCoverAreaTypeChannelName.text = type.name
                chTextEmptyCoverAreaTypeChannelName.setTextColor(type.color.colorSpec)
            }
        }
    }
}
