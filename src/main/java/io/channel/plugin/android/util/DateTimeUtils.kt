/*
 * Parses date text into epoch milliseconds by trying three parsers in turn.
 */
package io.channel.plugin.android.util

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Each parser runs only when the one before it threw. When all three fail the result is null,
 * never an exception.
 */
object DateTimeUtils {
    /**
     * An ISO-8601 date-time ("2024-05-01T09:30:00Z", with an offset or not) or date
     * ("2024-05-01", taken at the start of the day here) as epoch milliseconds; null otherwise.
     */
    @JvmStatic
    fun isoDateToEpochMilli(text: String): Long? =
        runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }
            .recoverCatching { Instant.parse(text).toEpochMilli() }
            .recoverCatching { LocalDate.parse(text).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }
            .getOrNull()
}
