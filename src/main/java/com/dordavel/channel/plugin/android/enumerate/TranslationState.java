/*
 * Four states a message's translation can be in, with UNKNOWN first at ordinal 0.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum TranslationState {
    UNKNOWN,
    TRANSLATED,
    /** A message that can be translated, shown as it was written. */
    ORIGINAL,
    /** Asked of the server, not answered yet. */
    TRANSLATING
}
