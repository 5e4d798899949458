/*
 * Checks that HolidayRange.fromHolidays merges holidays on consecutive days into ranges and leaves
 * out dates before today. Dates are offsets from today in the Seoul zone, the same zone passed to
 * the method.
 */
package io.channel.plugin.android.view.bottomsheet.operation

import com.google.gson.Gson
import io.channel.plugin.android.model.api.Holiday
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId

class HolidayRangeTest {

    private val zone = "Asia/Seoul"
    private val today = LocalDate.now(ZoneId.of(zone))

    @Test
    fun joinsConsecutiveDaysFromTodayOn() {
        val holidays = listOf(-3L, 2L, 3L, 4L, 6L).map { holiday(today.plusDays(it)) }

        // Offsets -3, 2, 3, 4 and 6 give 2..4 and 6..6: -3 is in the past, and the missing 5
        // splits the run. With true, a today-only range 0..0 comes first.
        assertEquals(
            listOf(range(2, 4), range(6, 6)),
            HolidayRange.fromHolidays(holidays, false, zone),
        )
        assertEquals(
            listOf(range(0, 0), range(2, 4), range(6, 6)),
            HolidayRange.fromHolidays(holidays, true, zone),
        )
    }

    private fun holiday(date: LocalDate) = Gson().fromJson("""{"date":"$date"}""", Holiday::class.java)

    private fun range(from: Long, to: Long) = HolidayRange(today.plusDays(from).toString(), today.plusDays(to).toString())
}
