package io.channel.plugin.android.view.form.group

import android.content.Context
import io.channel.plugin.android.view.form.ChTextField

/**
 * A typed email address, with the keyboard for one.
 */
internal class EmailFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    readOnly: Boolean,
    index: Int,
    allowNext: Boolean,
) : TextFormGroup(context, title, required, readOnly, index, allowNext, ChTextField.InputType.EMAIL)
