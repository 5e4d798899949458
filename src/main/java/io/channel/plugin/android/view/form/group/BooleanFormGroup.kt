package io.channel.plugin.android.view.form.group

import android.content.Context
import io.channel.plugin.android.model.enumerate.DataType

/**
 * A yes or no answer.
 */
internal class BooleanFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    index: Int,
) : RadioFormGroup(context, title, required, DataType.BOOLEAN, listOf(true, false), index)
