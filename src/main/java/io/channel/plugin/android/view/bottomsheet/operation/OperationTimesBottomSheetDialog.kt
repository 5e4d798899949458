/*
 * A bottom sheet of the channel's working hours and holidays. The content binding is added to the
 * base sheet at construction. Once the sheet is attached to a window, it registers a callback with
 * ChannelOperationSelectorKt that fills the hours list, the time zone text and the holiday list.
 * Both lists go through the private show extension, which gives a RecyclerView a linear layout and
 * a one-off adapter over a fixed list.
 */
package io.channel.plugin.android.view.bottomsheet.operation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.databinding.ChDialogBottomSheetOperationTimesBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemHolidayBinding
import com.dordavel.channel.plugin.android.databinding.ChHolderItemOperationTimeBinding
import com.dordavel.channel.plugin.android.view.dialog.bottom_sheet.BaseBottomSheetDialog
import io.channel.plugin.android.selector.ChannelOperationSelectorKt
import io.channel.plugin.android.view.recyclerview.ChRecyclerView

/**
 * The channel's working hours: a row per day range, its time zone, and its coming holidays.
 */
class OperationTimesBottomSheetDialog(context: Context) : BaseBottomSheetDialog(context) {

    /**
     * Inflated without a parent; the addContentView call in init is what places it in the sheet.
     */
    private val binding = ChDialogBottomSheetOperationTimesBinding.inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)
        binding.chButtonOperationTimesBottomSheetClose.setOnClickListener { dismiss() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach, and each delivery rebuilds both adapters from the lists it
        // carries.
        ChannelOperationSelectorKt.bindDefaultChannelOperationTimes { timeZone, operationTimes, holidayRanges ->
            binding.chRecyclerBottomSheetOperationTimes.show(operationTimes, ChHolderItemOperationTimeBinding::inflate) { row, time ->
                row.chTextDayOfWeeks.text = time.day
                row.chTextTimeRange.text = time.timeRange
            }
            binding.chTextBottomSheetOperationTimesTimezone.text = timeZone
            // With no coming holidays the holiday section is hidden rather than shown as an empty
            // list.
            binding.chLayoutBottomSheetOperationHolidays.isVisible = holidayRanges.isNotEmpty()
            // A one-day range prints a single date; a longer run prints its first and last days
            // joined by a tilde.
            binding.chRecyclerBottomSheetOperationHolidayRanges.show(holidayRanges, ChHolderItemHolidayBinding::inflate) { row, range ->
                row.chTextHoliday.text = if (range.from == range.to) range.from else "${range.from} ~ ${range.to}"
            }
        }.bind(this)
    }

    /**
     * Replaces the layout manager and the adapter on every call, so each adapter reads only the
     * list it was given.
     */
    private fun <T, VB : ViewBinding> ChRecyclerView.show(
        items: List<T>,
        inflate: (LayoutInflater, ViewGroup, Boolean) -> VB,
        bind: (VB, T) -> Unit,
    ) {
        layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerView.Adapter<BindingHolder<VB>>() {
            override fun getItemCount() = items.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

            override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
                bind(holder.binding, items[position])
            }
        }
    }

    private class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}
