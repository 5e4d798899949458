/*
 * Holds a weekly range in minutes of the day and renders its days in the settings language.
 */
package io.channel.plugin.android.model.api

import com.dordavel.channel.plugin.android.store.SettingsStore
import java.text.DateFormatSymbols
import java.util.Locale

/**
 * A weekly working range: the days ("mon" .. "sun") and the minutes of the day it runs from and
 * to, in the operation's time zone.
 */
class TimeRange {
    val dayOfWeeks: List<String> = emptyList()
    val from: Int = 0
    val to: Int = 0

    /** The days as short week-day names of the settings language, e.g. "Mon, Tue". */
    val dayOfWeeksMessage: String
        get() {
            // Reads the language on every call, so a change of language shows on the next read.
            val names = DateFormatSymbols(Locale(SettingsStore.get().language.get().toString())).shortWeekdays
            // Example: ["mon", "tue"] gives indices 1 and 2, which read shortWeekdays[2] and [3],
            // because that array is indexed by Calendar day constants starting at 1. Unknown day
            // strings are dropped.
            return dayOfWeeks.mapNotNull { day ->
                DAYS.indexOf(day).takeIf { it >= 0 }?.let { names[it + 1] }
            }.joinToString(", ")
        }

    companion object {
        /** In the order of java.util.Calendar's SUNDAY (1) .. SATURDAY (7). */
        private val DAYS = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")
    }
}
