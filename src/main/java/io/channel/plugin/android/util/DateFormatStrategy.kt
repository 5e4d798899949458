/*
 * A single-value enum that TimeUtils.formatDatetime switches on.
 */
package io.channel.plugin.android.util

/**
 * How much of a moment a formatted date shows: FULL is the date with the time.
 */
enum class DateFormatStrategy {
    FULL
}
