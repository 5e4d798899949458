/*
 * Reformats a phone number inside an Editable as the user types, using libphonenumber's
 * as-you-type formatter for the given country. format reads the cursor, and reformat replays every
 * non-separator character into a freshly cleared formatter. The result then replaces the whole
 * text, and the cursor moves to the position the formatter remembered.
 */
package com.dordavel.channel.plugin.android.util.mobile

import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import com.google.i18n.phonenumbers.AsYouTypeFormatter
import com.google.i18n.phonenumbers.PhoneNumberUtil

class MobileNumberFormatter(countryCode: String) {
    // Formats the number digit by digit as it is typed
    private val formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryCode)

    fun format(s: Editable) {
        val cursorIndex = Selection.getSelectionEnd(s)

        reformat(s, cursorIndex)?.also { formatted ->
            val rememberedPos = formatter.rememberedPosition

            s.replace(0, s.length, formatted, 0, formatted.length)

            if (formatted == s.toString()) {
                Selection.setSelection(s, rememberedPos)
            }
        }
    }

    private fun reformat(s: CharSequence, cursor: Int): String? {
        var curIndex = cursor - 1
        var formatted: String? = null

        formatter.clear()

        var lastNonSeparator = 0.toChar()

        var hasCursor = false

        // Each digit is fed one step late, once the next digit is seen, so hasCursor can mark the
        // last digit at or before the cursor; for "123" with the cursor at 2, '2' is fed with its
        // position remembered.
        for (i in 0 until s.length) {
            val c = s[i]

            if (PhoneNumberUtils.isNonSeparator(c)) {
                if (lastNonSeparator != 0.toChar()) {
                    formatted = getFormattedNumber(lastNonSeparator, hasCursor)
                    hasCursor = false
                }

                lastNonSeparator = c
            }

            if (i == curIndex) {
                hasCursor = true
            }
        }

        // Feeds the final digit; if no non-separator was seen, null is returned and format leaves
        // the text unchanged.
        if (lastNonSeparator != 0.toChar()) {
            formatted = getFormattedNumber(lastNonSeparator, hasCursor)
        }

        return formatted
    }

    private fun getFormattedNumber(lastNonSeparator: Char, hasCursor: Boolean): String {
        return if (hasCursor)
            formatter.inputDigitAndRememberPosition(lastNonSeparator)
        else
            formatter.inputDigit(lastNonSeparator)
    }
}
