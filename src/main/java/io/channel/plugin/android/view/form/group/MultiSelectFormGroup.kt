package io.channel.plugin.android.view.form.group

import android.content.Context
import io.channel.plugin.android.model.enumerate.DataType

/**
 * A field that opens the options in a bottom sheet where many can be picked: the value is the list
 * of picked options.
 */
internal class MultiSelectFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    dataType: DataType,
    options: List<Any>?,
    index: Int,
) : SingleSelectFormGroup(context, title, required, dataType, options, index, multiple = true)
