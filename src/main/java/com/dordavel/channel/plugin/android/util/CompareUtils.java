/*
 * Compares nullable strings for equality and for order.
 */
package com.dordavel.channel.plugin.android.util;

import androidx.annotation.Nullable;

public class CompareUtils {

    public static boolean isSame(@Nullable String a, @Nullable String b) {
        // Null equals only null.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Orders without regard to case, with null last.
     */
    public static int compare(@Nullable String a, @Nullable String b) {
        if (a == null || b == null) {
            // For example, compare(null, "a") is 1, so null sorts after "a"; two nulls are equal.
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }
}
