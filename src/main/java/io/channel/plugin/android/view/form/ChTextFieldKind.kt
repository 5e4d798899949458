/*
 * A shared interface, so form code can drive a plain text field and composed fields through the
 * same properties and focus call.
 */
package io.channel.plugin.android.view.form

/**
 * What a screen reads and sets on a text-like field, whether a plain [ChTextField] or a composed
 * input such as the mobile number field.
 */
interface ChTextFieldKind {
    var hasError: Boolean
    var style: ChTextField.Style
    var readOnly: Boolean
    var onTextChangedListener: ((String) -> Unit)?
    val text: String?

    fun focus()
}
