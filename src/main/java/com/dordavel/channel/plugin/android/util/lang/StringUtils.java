/*
 * String trimming helper that removes characters from the end only, choosing between a caller's
 * set of characters and white space.
 */
package com.dordavel.channel.plugin.android.util.lang;

import androidx.annotation.Nullable;

public class StringUtils {

    /**
     * The text without the trailing characters found in stripChars, or without trailing white
     * space when stripChars is null.
     */
    @Nullable
    public static String stripEnd(@Nullable String text, @Nullable String stripChars) {
        if (text == null) {
            return null;
        }
        int end = text.length();
        // Walks back from the end while the last kept character matches; "ab.." with "." gives
        // "ab", an all-matching text gives "", and an empty stripChars strips nothing.
        while (end > 0 && (stripChars == null
                ? Character.isWhitespace(text.charAt(end - 1))
                : stripChars.indexOf(text.charAt(end - 1)) >= 0)) {
            end--;
        }
        return text.substring(0, end);
    }
}
