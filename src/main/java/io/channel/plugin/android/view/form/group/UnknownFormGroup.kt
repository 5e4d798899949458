/*
 * Shows a value in a locked, dimmed field. It never calls cacheData, so the form's value for this
 * input stays as it was given.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.widget.LinearLayout
import io.channel.plugin.android.view.form.ChTextField

/**
 * An input of a kind this version can't edit: its value shows in a locked field and is left as
 * the form gave it.
 */
internal class UnknownFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    index: Int,
) : FormGroup(context, title, required, false, index) {

    private val textField = ChTextField(context).apply {
        readOnly = true
        style = ChTextField.Style.DIM
    }

    init {
        container.addView(
            textField,
            -1,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Rewritten on every setData: 42 shows "42", and null empties the field.
     */
    override fun handleData(data: Any?, init: Boolean) {
        textField.text = data?.toString()
    }
}
