/*
 * A form group whose value is a picked day. A selector field added to the container opens the date
 * picker at the current value, or at now. A pick goes through onDatePicked and submit, which show
 * the value and cache it. handleData only shows a value that comes from outside. pick,
 * onDatePicked and format are open so the date-time group can add a time step and its own format.
 */
package io.channel.plugin.android.view.form.group

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.databinding.ChComponentSelectorFieldBinding
import com.dordavel.channel.plugin.android.store.SettingsStore
import io.channel.plugin.android.util.DateTimeUtils
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A field that shows the picked day and opens a date picker. The value is the day's start here,
 * in epoch milliseconds.
 */
internal open class DateFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    index: Int,
) : FormGroup(context, title, required, false, index) {

    private val field = ChComponentSelectorFieldBinding.inflate(LayoutInflater.from(context)).root.apply {
        hintKey = "ch.profile_form.placeholder"
        // Opens at the picked moment, or at the current time when nothing has been picked yet.
        setOnClickListener { pick(picked ?: System.currentTimeMillis()) }
    }

    private var picked: Long? = null

    init {
        // Index -1 appends the field after anything already in the container.
        container.addView(
            field,
            -1,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Data of any other type, null included, clears the field; the init flag is not read.
     */
    override fun handleData(data: Any?, init: Boolean) {
        // The server may give a moment as a number or as an ISO date.
        showPicked(
            when (data) {
                is Number -> data.toLong()
                is String -> DateTimeUtils.isoDateToEpochMilli(data)
                else -> null
            }
        )
    }

    private fun showPicked(millis: Long?) {
        picked = millis
        field.text = millis?.let(::format)
    }

    protected fun submit(millis: Long) {
        showPicked(millis)
        cacheData(millis)
    }

    /**
     * Opens the pickers at the given moment; a picked day is submitted at its start.
     */
    protected open fun pick(millis: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day, 0, 0, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            onDatePicked(calendar)
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    protected open fun onDatePicked(calendar: Calendar) {
        submit(calendar.timeInMillis)
    }

    protected open fun format(millis: Long): String =
        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale(SettingsStore.get().language.get().toString())).format(millis)

    override fun handleError(message: String?) {
        super.handleError(message)
        field.hasError = message != null
    }
}
