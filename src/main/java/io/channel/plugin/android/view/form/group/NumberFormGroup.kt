/*
 * Turns a number input's text into a Long or a Double before it is reported.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import io.channel.plugin.android.extension.nullIfEmpty
import io.channel.plugin.android.view.form.ChTextField

/**
 * A typed number, with the number keyboard. The text is given as a number, whole or not; text that
 * reads as none is given as it is, for the server to refuse.
 */
internal class NumberFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    readOnly: Boolean,
    index: Int,
    allowNext: Boolean,
) : TextFormGroup(context, title, required, readOnly, index, allowNext, ChTextField.InputType.NUMBER) {

    /**
     * Long is tried first: "42" gives 42L and "4.2" gives 4.2. "99999999999999999999" overflows
     * Long and gives 1.0E20, and "abc" stays "abc".
     */
    override fun parse(text: String): Any? = text.toLongOrNull() ?: text.toDoubleOrNull() ?: text.nullIfEmpty()
}
