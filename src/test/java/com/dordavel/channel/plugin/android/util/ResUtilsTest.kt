/*
 * Checks that ResUtils resolves a dotted translation key through the string resource named with
 * underscores, and returns the key itself when no such resource exists.
 */
package com.dordavel.channel.plugin.android.util

import com.dordavel.channel.plugin.android.global.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResUtilsTest {

    @Test
    fun readsATranslationKeyAsTheStringWithUnderscores() {
        // ResUtils reads resources through ContextHolder, so the application must be set first.
        ContextHolder.set(RuntimeEnvironment.getApplication())

        assertEquals("Yes", ResUtils.getString("ch.common.yes"))
        assertEquals("ch.no.such-key", ResUtils.getString("ch.no.such-key"))
    }
}
