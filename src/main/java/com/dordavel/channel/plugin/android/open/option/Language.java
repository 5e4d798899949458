/*
 * Maps the supported languages to their two-letter codes, which toString returns and fromString
 * parses back.
 */
package com.dordavel.channel.plugin.android.open.option;

import androidx.annotation.Nullable;

public enum Language {
    KOREAN("ko"),
    JAPANESE("ja"),
    ENGLISH("en");

    final String string;

    Language(final String string) {
        this.string = string;
    }

    @Override
    public String toString() {
        return string;
    }

    /**
     * Only "ko" and "ja" match exactly; null, "en" and any other value, such as "KO", fall back to
     * ENGLISH.
     */
    public static Language fromString(@Nullable String string) {
        if (string != null) {
            switch (string) {
                case "ko":
                    return KOREAN;

                case "ja":
                    return JAPANESE;

                default:
                    break;
            }
        }

        return ENGLISH;
    }
}
