/*
 * Formats durations for display.
 */
package com.dordavel.channel.plugin.android.util;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.global.Const;

import java.util.Locale;

public class FormatUtils {

    /**
     * A duration in milliseconds in the formats of Const; null for no duration.
     */
    @Nullable
    public static String formatDuration(@Nullable Long durationMillis) {
        if (durationMillis == null) {
            return null;
        }
        // Whole seconds, dropping the rest: 3725999 ms is 3725 s, which is 1 hour, 2 minutes and 5
        // seconds.
        long seconds = durationMillis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, Const.FORMAT_DURATION_HOUR, hours, seconds / 60 % 60, seconds % 60);
        }
        // Minutes aren't wrapped below an hour, so 125000 ms passes 2 and 5; Locale.US keeps the
        // digits ASCII.
        return String.format(Locale.US, Const.FORMAT_DURATION_MINUTE, seconds / 60, seconds % 60);
    }
}
