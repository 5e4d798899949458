/*
 * Extends the date group with a time step: the date picker's result feeds a time picker, and the
 * value is shown in the full date-time format.
 */
package io.channel.plugin.android.view.form.group

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.DateFormatStrategy
import io.channel.plugin.android.util.TimeUtils
import java.util.Calendar

/**
 * A field that shows the picked moment and opens a date picker, then a time picker. The value is
 * the moment in epoch milliseconds.
 */
internal class DateTimeFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    index: Int,
) : DateFormGroup(context, title, required, index) {

    /**
     * The moment the pickers opened at, so the time picker starts at its hour and minute instead
     * of at midnight.
     */
    private var time: Calendar? = null

    override fun pick(millis: Long) {
        time = Calendar.getInstance().apply { timeInMillis = millis }
        super.pick(millis)
    }

    override fun onDatePicked(calendar: Calendar) {
        val time = time ?: calendar
        TimePickerDialog(context, { _, hour, minute ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            // The picked day keeps its zeroed seconds and milliseconds; only the hour and minute
            // are set.
            submit(calendar.timeInMillis)
        }, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
    }

    override fun format(millis: Long): String =
        TimeUtils.formatDatetime(context, millis, SettingsStore.get().language.get(), DateFormatStrategy.FULL)
}
