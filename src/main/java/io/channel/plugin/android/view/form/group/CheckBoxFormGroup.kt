package io.channel.plugin.android.view.form.group

import android.content.Context
import io.channel.plugin.android.model.enumerate.DataType

/**
 * The options of an input as check boxes: the value is the list of checked options.
 */
internal class CheckBoxFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    dataType: DataType,
    options: List<Any>?,
    index: Int,
) : RadioFormGroup(context, title, required, dataType, options, index, multiple = true)
