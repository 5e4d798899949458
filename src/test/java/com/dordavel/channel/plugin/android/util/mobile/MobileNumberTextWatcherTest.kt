/*
 * Types a Korean mobile number into an EditText one digit at a time and checks that
 * MobileNumberTextWatcher inserts hyphens as it goes, keeps the cursor at the end and reports the
 * formatted text.
 */
package com.dordavel.channel.plugin.android.util.mobile

import android.widget.EditText
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(RobolectricTestRunner::class)
class MobileNumberTextWatcherTest {

    @Test
    fun formatsTheNumberAsItIsTypedAndReportsIt() {
        val reported = mutableListOf<String>()
        val watcher = MobileNumberTextWatcher { reported.add(it) }.apply { setCountry("KR") }
        val input = EditText(RuntimeEnvironment.getApplication())
        input.addTextChangedListener(watcher)

        "01012345678".forEach { input.append(it.toString()) }

        assertEquals("010-1234-5678", input.text.toString())
        // The inserted hyphens must not leave the cursor stranded before the end of the text.
        assertEquals(input.text.length, input.selectionEnd)
        assertEquals("010-1234-5678", reported.last())
    }
}
