/*
 * Draws one row per option and keeps the picked options in picked. A tap gets the new list from
 * pick, repaints the rows through showPicked and reports the list's toValue through cacheData. The
 * helpers at the end are shared with SingleSelectFormGroup.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentRadioButtonBinding
import com.dordavel.channel.plugin.android.util.Utils
import io.channel.plugin.android.extension.format
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.enumerate.DataType

/**
 * The options of an input, one row each, that a tap picks. With [multiple], as check boxes, a tap
 * adds or takes away an option and the value is the list of picked options.
 */
internal open class RadioFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    dataType: DataType,
    private val options: List<Any>?,
    index: Int,
    private val multiple: Boolean = false,
) : FormGroup(context, title, required, false, index) {

    /**
     * Options are matched by equality, so a picked value must equal the option object to mark its
     * row.
     */
    private var picked: List<Any> = emptyList()

    /**
     * The rows are inflated once and attached to container in option order; null options give no
     * rows.
     */
    private val rows = options.orEmpty().map { option ->
        ChComponentRadioButtonBinding.inflate(LayoutInflater.from(context), container, true).apply {
            chTextRadioButton.text = option.format(context, dataType)
            // Only check-box rows get a 4 dp corner radius.
            if (multiple) chLayoutRadioButton.setBorderRadius(Utils.dpToPx(context, 4f))
            root.setOnClickListener {
                picked = picked.pick(option, multiple)
                showPicked()
                // For example, with multiple, a tap on B when [A] is picked reports [A, B];
                // tapping A and then B leaves [] and reports null.
                cacheData(picked.toValue(multiple))
            }
        }
    }

    override fun handleData(data: Any?, init: Boolean) {
        // Runs on every setData, not only the first, so any data the form sends repaints the rows.
        picked = data.toPicked()
        showPicked()
    }

    private fun showPicked() {
        // zip pairs each option with the row built for it, since both lists follow the same
        // options in order.
        options.orEmpty().zip(rows) { option, row ->
            val isPicked = option in picked
            row.chLayoutRadioButton.setBorderColor(ColorSpec.Semantic(if (isPicked) R.color.ch_bgtxt_blue_normal else R.color.ch_bdr_black_light))
            row.chLayoutRadioButton.setBackColor(if (isPicked) ColorSpec.Semantic(R.color.ch_bgtxt_blue_normal) else ColorSpec.TRANSPARENT)
        }
    }
}

/**
 * The options a value picks: each item of a list, else the value itself.
 */
internal fun Any?.toPicked(): List<Any> = when (this) {
    // A list drops its nulls, so [A, null] picks [A].
    null -> emptyList()
    is List<*> -> filterNotNull()
    else -> listOf(this)
}

/**
 * A tap on an option: it alone is picked, or, when many can be, it is added or taken away.
 */
internal fun List<Any>.pick(option: Any, multiple: Boolean): List<Any> = when {
    // Tapping the picked option again keeps it picked.
    !multiple -> listOf(option)
    // Removes only the first equal item.
    option in this -> this - option
    else -> this + option
}

/**
 * The list of picked options when many can be, else the one picked; null when none is.
 */
internal fun List<Any>.toValue(multiple: Boolean): Any? = if (multiple) takeIf { it.isNotEmpty() } else firstOrNull()
