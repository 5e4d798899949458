/*
 * Static helpers: count labels with an optional "99+" cap, dp to pixel conversion with or without
 * a context, and HTML parsing into styled text.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.text.HtmlCompat;

public class Utils {
    /**
     * Largest count printed as is; anything above it is shown as this number followed by "+".
     */
    private static final int MAX_COUNT = 99;

    /**
     * A count as a label, capped at "99+".
     */
    public static String getCount(int count, boolean emptyIfZero) {
        // Always capped, so 150 gives "99+" and 0 gives "0" unless emptyIfZero is set.
        return getCount(count, emptyIfZero, true);
    }

    /**
     * A count as a label: empty for zero when emptyIfZero, "99+" above 99 when capped.
     */
    public static String getCount(int count, boolean emptyIfZero, boolean capped) {
        // Negative counts are treated like zero here; with emptyIfZero false, -3 falls through
        // both checks and prints "-3".
        if (count <= 0 && emptyIfZero) {
            return "";
        }
        // Exactly 99 stays "99"; 100 becomes "99+". Uncapped, 150 prints "150".
        if (capped && count > MAX_COUNT) {
            return MAX_COUNT + "+";
        }
        return String.valueOf(count);
    }

    public static float dpToPx(Context context, float dp) {
        // Density is pixels per dp, so 16dp at density 2.0 gives 32.0; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the screen's density when no context is at hand.
     */
    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static CharSequence getHtmlFormattedText(String html) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
