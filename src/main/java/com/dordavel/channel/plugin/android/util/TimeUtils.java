/*
 * Reads the wall clock and formats ranges of minutes of the day.
 */
package com.dordavel.channel.plugin.android.util;

import java.util.Locale;

import io.channel.plugin.android.model.api.TimeRange;

public class TimeUtils {

    public static long getCurrentTime() {
        // Wall-clock time, which moves if the device clock is changed.
        return System.currentTimeMillis();
    }

    /**
     * The range's minutes of the day as "HH:mm - HH:mm", e.g. 540 to 1080 as "09:00 - 18:00".
     */
    public static String getTimeRangeString(TimeRange timeRange) {
        int from = timeRange.getFrom();
        int to = timeRange.getTo();
        // Hours aren't wrapped, so 1500 minutes gives "25:00"; Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d - %02d:%02d", from / 60, from % 60, to / 60, to % 60);
    }
}
