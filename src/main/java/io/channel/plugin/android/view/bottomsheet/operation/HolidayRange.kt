/*
 * The date ranges that the working-hours sheet lists as holidays, built by fromHolidays from
 * holiday entries. from and to come from LocalDate.toString.
 */
package io.channel.plugin.android.view.bottomsheet.operation

import io.channel.plugin.android.model.api.Holiday
import java.time.LocalDate
import java.time.ZoneId

/**
 * A run of consecutive days off, from and to as "yyyy-MM-dd" (the same day for a single holiday).
 */
data class HolidayRange(val from: String, val to: String) {

    companion object {
        /**
         * Joins the holidays from today on (today in the operation's time zone, the device's when
         * it has none) into runs of consecutive days; today counts when isTodayHoliday says so.
         */
        fun fromHolidays(holidays: List<Holiday>, isTodayHoliday: Boolean, timeZone: String?): List<HolidayRange> {
            val today = LocalDate.now(timeZone?.takeIf { it.isNotEmpty() }?.let(ZoneId::of) ?: ZoneId.systemDefault())
            // Dates that can't be parsed are dropped and today is added when flagged. Past days
            // are then removed, and distinct stops a flagged today that is also listed from
            // counting twice before the sort.
            val days = holidays.mapNotNull { runCatching { LocalDate.parse(it.date) }.getOrNull() }
                .plus(listOfNotNull(today.takeIf { isTodayHoliday }))
                .filter { !it.isBefore(today) }
                .distinct()
                .sorted()
            val ranges = mutableListOf<Pair<LocalDate, LocalDate>>()
            days.forEach { day ->
                val last = ranges.lastOrNull()
                // A day extends the last run only when it directly follows that run's end. For
                // example, days 5, 6 and 8 of a month give the runs 5 to 6 and 8 to 8.
                if (last != null && last.second.plusDays(1) == day) {
                    ranges[ranges.lastIndex] = last.first to day
                } else {
                    ranges.add(day to day)
                }
            }
            return ranges.map { (from, to) -> HolidayRange(from.toString(), to.toString()) }
        }
    }
}
