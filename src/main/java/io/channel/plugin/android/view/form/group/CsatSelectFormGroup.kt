/*
 * Renders a row of equal-width emoji toggle buttons for a satisfaction rating and maps them to
 * option values by position. The button count comes from the chosen Type's emoji list, and the
 * i-th button stands for options[i]. A tap selects that button and caches the matching option.
 * handleData highlights the button whose position equals the value's index in options. Type.get
 * chooses the variant whose emoji count equals the form input's option count, and only for the
 * csat binding key.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.extension.children
import io.channel.plugin.android.model.entity.FormInput
import io.channel.plugin.android.view.base.ChLinearLayout
import io.channel.plugin.android.view.form.ChToggleIconButton
import kotlin.math.roundToInt

internal class CsatSelectFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    private val type: Type,
    private val options: List<Any>?,
    index: Int,
) : FormGroup(context, title, required, true, index) {
    /**
     * SHOW_DIVIDER_MIDDLE puts the 6dp divider only between buttons, not before the first or after
     * the last.
     */
    private val buttonContainerLayout = ChLinearLayout(context).apply {
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.ch_divider_6dp)
        showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    init {
        buttonContainerLayout.orientation = LinearLayout.HORIZONTAL

        for (i in type.optionEmojis.indices) {
            val button = ChToggleIconButton(context)
            button.iconEmoji = type.optionEmojis[i]
            button.setOnClickListener { onSelectEmoji(it) }
            button.isSelected = false
            // A width of 0 with weight 1 gives every button an equal share of the row, and the
            // height is a fixed 48dp rounded to pixels.
            val layoutParam = LinearLayout.LayoutParams(
                0,
                Utils.dpToPx(48f).roundToInt(),
                1f
            )

            buttonContainerLayout.addView(button, layoutParam)
        }

        container.addView(buttonContainerLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun handleData(data: Any?, init: Boolean) {
        // indexOf returns -1 for a value not in options, so no button matches, and null options
        // clears them all. For example, options [1, 2, 3] with data 2 gives index 1, which selects
        // the second button.
        val index = options?.indexOf(data)

        buttonContainerLayout.children.forEachIndexed { i, view ->
            view.isSelected = index != null && i == index
        }
    }

    private fun onSelectEmoji(view: View) {
        // The tapped button's position in the row is used as the option index, which relies on the
        // buttons being added in emoji order.
        val index = buttonContainerLayout.indexOfChild(view)
        val csat = options?.get(index)

        // The selection is redrawn first, then the chosen option is cached.
        handleData(csat, false)
        cacheData(csat)
    }

    enum class Type(vararg val optionEmojis: String) {
        CSAT_2("-1", "+1"),
        CSAT_3("angry", "neutral_face", "heart_eyes"),
        CSAT_5("angry", "white_frowning_face", "neutral_face", "blush", "heart_eyes");

        companion object {
            fun get(formInput: FormInput): Type? {
                if (formInput.bindingKey != "userChat.profile.csat") {
                    return null
                }

                // Null options count as 0, which matches no Type, so get returns null. Three
                // options give CSAT_3, and four give null.
                val optionSize = formInput.options?.size ?: 0

                return values().find { it.optionEmojis.size == optionSize }
            }
        }
    }
}
