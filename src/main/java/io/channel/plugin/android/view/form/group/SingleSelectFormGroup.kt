/*
 * Shows the picked options as text in a field. A tap opens SelectFormBottomSheetDialog with the
 * options, their labels and the current picks. The sheet works on its own copy of the picks and
 * hands them back through onSubmit, which shows them and reports their toValue through cacheData.
 * handleData and handleError only update the field.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChComponentSelectFormBottomSheetBinding
import com.dordavel.channel.plugin.android.databinding.ChComponentSelectorFieldBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderBottomSheetFormBinding
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog
import io.channel.plugin.android.extension.format
import io.channel.plugin.android.model.enumerate.DataType

/**
 * A field that shows the picked option and opens the list of options in a bottom sheet, where a
 * tap picks one. With [multiple] the sheet checks and unchecks options until it is submitted, and
 * the value is the list of picked options.
 */
internal open class SingleSelectFormGroup(
    context: Context,
    private val title: String?,
    required: Boolean,
    private val dataType: DataType,
    private val options: List<Any>?,
    index: Int,
    private val multiple: Boolean = false,
) : FormGroup(context, title, required, false, index) {

    /**
     * Inflated without a parent; the init block adds it at the end of container.
     */
    private val field = ChComponentSelectorFieldBinding.inflate(LayoutInflater.from(context)).root.apply {
        hintKey = "ch.profile_form.placeholder"
        setOnClickListener { openOptions() }
    }

    /**
     * Kept only to seed the sheet with the current picks.
     */
    private var picked: List<Any> = emptyList()

    init {
        container.addView(
            field,
            -1,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    override fun handleData(data: Any?, init: Boolean) {
        // Every setData, not only the first, replaces the shown picks.
        showPicked(data.toPicked())
    }

    private fun showPicked(picked: List<Any>) {
        this.picked = picked
        // For example, [A, B] shows "A, B"; an option whose label formats to null adds an empty
        // item.
        field.text = picked.joinToString(", ") { it.format(context, dataType).orEmpty() }
    }

    private fun openOptions() {
        // The labels are made when the sheet opens. pick returns new lists, so the group's picked
        // stays untouched until onSubmit, and closing the sheet drops its changes.
        SelectFormBottomSheetDialog(context, title, options.orEmpty().map { it to it.format(context, dataType).orEmpty() }, picked, multiple) {
            showPicked(it)
            cacheData(it.toValue(multiple))
        }.show(this, BindAction.BIND_DIALOG)
    }

    override fun handleError(message: String?) {
        super.handleError(message)
        // The field's own error look follows whether a message is shown.
        field.hasError = message != null
    }
}

/**
 * Lists the options with a check mark on each picked one. picked is the sheet's working copy, and
 * only submit passes it to onSubmit.
 */
private class SelectFormBottomSheetDialog(
    context: Context,
    title: String?,
    private val options: List<Pair<Any, String>>,
    private var picked: List<Any>,
    private val multiple: Boolean,
    private val onSubmit: (List<Any>) -> Unit,
) : BaseBottomSheetDialog(context) {

    private class ViewHolder(val binding: ChHolderBottomSheetFormBinding) : RecyclerView.ViewHolder(binding.root)

    private val binding = ChComponentSelectFormBottomSheetBinding.inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)
        binding.chTextSelectFormBottomSheetTitle.text = title
        /**
         * Dismisses without submit, so no pick made in the sheet reaches the group.
         */
        binding.chButtonSelectFormBottomSheetClose.setOnClickListener { dismiss() }
        // One pick closes the sheet; many are submitted with the button.
        binding.chButtonSelectFormBottomSheetSubmit.isVisible = multiple
        binding.chButtonSelectFormBottomSheetSubmit.setOnClickListener { submit() }
        binding.chRecyclerSelectFormBottomSheet.adapter = object : RecyclerView.Adapter<ViewHolder>() {
            override fun getItemCount(): Int = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                ViewHolder(ChHolderBottomSheetFormBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val (option, label) = options[position]
                holder.binding.chTextHolderBottomSheetForm.text = label
                // A row takes its mark from picked when it is bound, so a change shows only after
                // a rebind.
                holder.binding.chImageHolderBottomSheetForm.isVisible = option in picked
                holder.binding.root.setOnClickListener {
                    picked = picked.pick(option, multiple)
                    // With multiple, every row is rebound to refresh the marks; otherwise the one
                    // option is submitted at once, which closes the sheet.
                    if (multiple) notifyDataSetChanged() else submit()
                }
            }
        }
    }

    private fun submit() {
        // The picks are handed over first and then the sheet closes; the close button skips the
        // hand-over.
        onSubmit(picked)
        dismiss()
    }
}
