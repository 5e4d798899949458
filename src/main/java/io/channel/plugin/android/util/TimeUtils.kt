/*
 * Formats epoch-millisecond timestamps for display. formatDatetime and formatOperationTime share
 * the time-of-day pattern, and a new formatter is built on every call with a Locale made from the
 * Language's text. Relative times are measured from currentTimestamp, and operation times are
 * compared with today using the default calendar.
 */
package io.channel.plugin.android.util

import android.content.Context
import android.text.format.DateUtils
import com.dordavel.channel.plugin.android.open.option.Language
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Times as the SDK shows them, in the SDK's language.
 */
object TimeUtils {
    /**
     * Read from the clock on every access.
     */
    val currentTimestamp: Long
        get() = System.currentTimeMillis()

    /**
     * The time of day, e.g. "9:05 PM" or "21:05".
     */
    @JvmStatic
    fun formatDatetime(context: Context, timestamp: Long, language: Language, is24Hours: Boolean): String =
        timeFormat(language, is24Hours).format(Date(timestamp))

    /**
     * FULL gives a medium date with a short time in the language's locale, so the exact text
     * depends on that locale.
     */
    @JvmStatic
    fun formatDatetime(context: Context, timestamp: Long, language: Language, strategy: DateFormatStrategy): String =
        when (strategy) {
            DateFormatStrategy.FULL ->
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale(language)).format(Date(timestamp))
        }

    /**
     * How long ago, e.g. "5 min. ago".
     */
    @JvmStatic
    fun formatRelativeDatetime(context: Context, timestamp: Long, language: Language): String =
        DateUtils.getRelativeTimeSpanString(
            timestamp,
            currentTimestamp,
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE,
        ).toString()

    /**
     * When operation starts again: the time alone for today, else with the week day, e.g.
     * "Mon 9:00 AM".
     */
    @JvmStatic
    fun formatOperationTime(context: Context, language: Language, is24Hours: Boolean, nextOperatingAt: Long): String {
        // The time of day is formatted first because both outcomes use it.
        val time = timeFormat(language, is24Hours).format(Date(nextOperatingAt))
        val next = Calendar.getInstance().apply { timeInMillis = nextOperatingAt }
        val today = Calendar.getInstance()
        // "Today" means the same year and day of year in the default time zone. For example, 23:30
        // today gives just the time, while 00:10 tomorrow adds the day name.
        val isToday = next.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            next.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
        // "EEE" is the short week-day name in the language's locale.
        return if (isToday) time else "${SimpleDateFormat("EEE", locale(language)).format(Date(nextOperatingAt))} $time"
    }

    private fun timeFormat(language: Language, is24Hours: Boolean) =
        SimpleDateFormat(if (is24Hours) "HH:mm" else "h:mm a", locale(language))

    /**
     * Built from the Language's string form, which decides the locale data used.
     */
    private fun locale(language: Language) = Locale(language.toString())
}
