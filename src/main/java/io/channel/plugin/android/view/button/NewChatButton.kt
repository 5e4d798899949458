/*
 * A custom view that shows either a chat start card or an out-of-operation button, chosen by
 * setState. The constructor reads text size, padding, corner radius and a text key from XML
 * attributes into both layouts, then starts in the Active state. When the view is attached, its
 * colors come from a fixed preview set in the layout editor or from ColorSelector at runtime, and
 * they paint a left-to-right gradient behind the start card. One click listener is shared by both
 * buttons.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewNewChatButtonBinding
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.extension.translate
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.selector.ColorSelector
import io.channel.plugin.android.util.DimenUtils
import io.channel.plugin.android.util.TimeUtils

class NewChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewNewChatButtonBinding>(context, attrs, defStyleAttr) {
    /**
     * Decides which of the two layouts is shown, and the out-of-operation states carry the icon to
     * display.
     */
    sealed interface State {
        sealed class OutOfOperation(@DrawableRes val iconResId: Int) : State {
            class NextOperationTime(val nextOperatingAt: Long) : OutOfOperation(iconResId = R.drawable.ch_icon_breaktime)
            object Disabled : OutOfOperation(iconResId = R.drawable.ch_icon_chat_error)
        }

        object Active : State

        companion object {
            /**
             * Active takes priority over everything, otherwise a known next time gives
             * NextOperationTime, else Disabled. For example, create(false, 1000) yields
             * NextOperationTime(1000), create(false, null) yields Disabled and create(true, 1000)
             * yields Active.
             */
            fun create(isActive: Boolean, nextOperatingAt: Long?): State {
                return when {
                    isActive -> Active
                    nextOperatingAt != null -> OutOfOperation.NextOperationTime(nextOperatingAt)
                    else -> OutOfOperation.Disabled
                }
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.NewChatButton,
            0,
            0
        ).run {
            try {
                // The default text size is 15sp converted to pixels, and the size is applied in PX
                // units so the already resolved pixel value is not scaled again.
                getDimensionPixelSize(
                    R.styleable.NewChatButton_ch_ncb_textSize,
                    DimenUtils.spToPx(context, 15)
                ).apply {
                    binding.apply {
                        chTextNewChatButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, toFloat())
                        chTextOutOfOperation.setTextSize(TypedValue.COMPLEX_UNIT_PX, toFloat())
                    }
                }

                // The same horizontal and vertical padding, 0 by default, goes on both buttons so
                // the two layouts share the same insets.
                val horizontalPadding = getDimensionPixelSize(R.styleable.NewChatButton_ch_ncb_horizontalPadding, 0)
                val verticalPadding = getDimensionPixelSize(R.styleable.NewChatButton_ch_ncb_verticalPadding, 0)
                binding.chLayoutChatStartButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                binding.chButtonOutOfOperationButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

                // The start card and the out-of-operation layout share one corner radius.
                getDimensionPixelSize(R.styleable.NewChatButton_ch_ncb_borderRadius, 0).run{
                    binding.chCardChatStartButton.radius = this.toFloat()
                    binding.chLayoutOutOfOperationButton.radius = this.toFloat()
                }
                getString(R.styleable.NewChatButton_ch_ncb_textKey).let {
                    binding.chTextNewChatButton.setTextKey(it)
                }
            } finally {
                // Recycling the TypedArray in finally releases it even if one of the reads throws.
                recycle()
            }
        }

        // Starting in Active shows the start card and hides the out-of-operation layout until a
        // caller sets another state.
        setState(State.Active)
    }

    override val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.VIEW

    override fun initBinding(): ChViewNewChatButtonBinding {
        return ChViewNewChatButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Layout editor previews get fixed colors because ColorSelector is not used there.
        if (isInEditMode) {
            binding.apply {
                chTextNewChatButton.setTextColor(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
                chImageNewChatButtonIcon.setTint(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
                chLayoutChatStartButton.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        this@NewChatButton.getThemedColor(ColorSpec.Semantic(R.color.ch_bgtxt_absolute_black_dark)),
                        this@NewChatButton.getThemedColor(ColorSpec.Argb(Color.parseColor("#FFABBFFA")))
                    )
                )
            }
        } else {
            // At runtime the text color, icon tint and gradient follow the color set delivered by
            // ColorSelector, and bind(this) ties that callback to this view.
            ColorSelector.bindNewChatButtonColor { colorSet ->
                binding.apply {
                    chTextNewChatButton.setTextColor(colorSet.textColor)
                    chImageNewChatButtonIcon.setTint(colorSet.textColor)
                    chLayoutChatStartButton.background = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(
                            getThemedColor(colorSet.backColor),
                            getThemedColor(colorSet.gradientColor)
                        )
                    )
                }
            }.bind(this)
        }
    }

    /**
     * Passes the listener to both buttons instead of to this view, so whichever button is visible
     * reacts to clicks.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.chCardChatStartButton.setOnClickListener(l)
        binding.chButtonOutOfOperationButton.setOnClickListener(l)
    }

    fun setState(state: State) {
        when (state) {
            is State.Active -> {
                binding.chCardChatStartButton.isVisible = true
                binding.chLayoutOutOfOperationButton.isVisible = false
            }
            is State.OutOfOperation -> {
                // Hides the start card, and the out-of-operation icon comes from the state's own
                // iconResId.
                binding.chCardChatStartButton.isVisible = false

                binding.chLayoutOutOfOperationButton.apply {
                    isVisible = true
                }

                binding.chImageOutOfOperationIcon.apply {
                    setImageResource(state.iconResId)
                }

                binding.chTextOutOfOperation.apply {
                    // NextOperationTime text is formatted from the language in the settings and
                    // the device's 24-hour preference, while Disabled shows the translated
                    // out-of-office string.
                    text = when (state) {
                        is State.OutOfOperation.NextOperationTime -> {
                            TimeUtils.formatOperationTime(
                                context = this@NewChatButton.context,
                                language = SettingsStore.get().language.get(),
                                is24Hours = DateFormat.is24HourFormat(this@NewChatButton.context),
                                nextOperatingAt = state.nextOperatingAt,
                            )
                        }
                        is State.OutOfOperation.Disabled -> {
                            "ch.response_status.out_of_office".translate(this@NewChatButton.context)
                        }
                    }
                }
            }
        }
    }
}
