/*
 * Displays a read-only form answer as styled text inside the group's container. The value given at
 * construction is passed on in place of whatever setData receives. handleData colors the text by
 * whether the value is null, then shows the formatted value or a localized empty-value string.
 * formatValue checks the group type first, then list data, then falls back to the generic format
 * extension, and errors are ignored.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.ResUtils
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.extension.format
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.enumerate.DataType
import io.channel.plugin.android.model.enumerate.FormGroupType

internal class CompleteFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    private val type: FormGroupType,
    private val dataType: DataType,
    private val value: Any?,
    index: Int
) : FormGroup(context, title, required, true, index) {
    /**
     * The text is 15sp with 5dp of extra line spacing, converted to pixels with the current
     * display density, and a multiplier of 1.
     */
    private val textView: ChTextView = ChTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setLineSpacing(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                resources.displayMetrics
            ),
            1f
        )
    }

    init {
        // Index -1 appends the text view after any views the container already holds.
        container.addView(
            textView,
            -1,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    // Always shows the fixed value given at construction
    override fun setData(data: Any?) {
        super.setData(value)
    }

    override fun handleData(data: Any?, init: Boolean) {
        // ifTrue picks the semantic color on whether data is null, so an empty answer and a filled
        // one get different shades.
        textView.setTextColor(
            ColorSpec.Semantic(
                ifTrue(
                    data == null,
                    R.color.ch_txt_black_dark,
                    R.color.ch_txt_black_darkest
                )
            )
        )
        // When formatValue yields null, orElse supplies the "ch.form.input.empty_value" string in
        // the language read from SettingsStore.
        textView.text = this.formatValue(data).orElse(
            ResUtils.getString(
                textView.context,
                SettingsStore.get().language.get(),
                "ch.form.input.empty_value"
            )
        )
    }

    override fun handleError(message: String?) {
        // do nothing
    }

    private fun formatValue(data: Any?): String? {
        // Branch order matters: a MOBILE_NUMBER group is phone-formatted whatever its dataType.
        // The list branch needs both the LIST data type and an actual List, so a LIST-typed
        // non-list value falls through to the generic format. Elements are joined with ", ", so
        // items formatting to "A" and "B" give "A, B", and an item whose format is null adds an
        // empty entry.
        return when {
            type == FormGroupType.MOBILE_NUMBER -> {
                // Null data is passed on as a null string rather than the text "null".
                ParseUtils.formatPhoneNumber(context, data?.toString())
            }

            dataType == DataType.LIST && data is List<*> -> {
                data.joinToString(", ") { it.format(context, dataType).orEmpty() }
            }

            else -> data.format(context, dataType)
        }
    }
}
