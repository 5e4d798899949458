/*
 * Puts a ChTextField in the container and reports each change of its text, turned into a value by
 * parse, through cacheData. Only the form's first data sets the text. The field's read-only flag,
 * style and keyboard action are fixed when it is built.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.nullIfEmpty
import io.channel.plugin.android.view.form.ChTextField

/**
 * A typed input. An emptied field gives no value. [allowNext] tells whether a later input can take
 * the focus, so the keyboard offers "next" rather than "done".
 */
internal open class TextFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    private val readOnly: Boolean,
    index: Int,
    allowNext: Boolean,
    inputType: ChTextField.InputType = ChTextField.InputType.TEXT,
) : FormGroup(context, title, required, false, index), FocusableFormGroup {

    private val textField = ChTextField(context).apply {
        hintKey = "ch.profile_form.placeholder"
        this.inputType = inputType
        // Inside apply, readOnly is the field's own, so the group's flag is named through the
        // class.
        this.readOnly = this@TextFormGroup.readOnly
        style = this.readOnly.ifTrue(ChTextField.Style.DIM, ChTextField.Style.NORMAL)
        imeOptions = intArrayOf(allowNext.ifTrue(EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE))
    }

    init {
        container.addView(
            textField,
            -1,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun getReadOnly(): Boolean = readOnly

    /**
     * Later calls leave the field alone, so text the user is editing is not replaced.
     */
    override fun handleData(data: Any?, init: Boolean) {
        if (init) {
            textField.text = data?.toString()
            // Set after the first text, so only what the user types is reported.
            textField.onTextChangedListener = { cacheData(parse(it)) }
        }
    }

    /**
     * The value of the typed text.
     */
    protected open fun parse(text: String): Any? = text.nullIfEmpty()

    override fun handleError(message: String?) {
        super.handleError(message)
        textField.hasError = message != null
    }

    override fun setFocus() {
        textField.focus()
    }

    /**
     * Drops the field's callback, so text changes after release run no cacheData.
     */
    override fun onRelease() {
        textField.onTextChangedListener = null
    }
}
