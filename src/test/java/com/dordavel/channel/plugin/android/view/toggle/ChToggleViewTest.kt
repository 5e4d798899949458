/*
 * Checks that ChToggleView's listener tells user clicks apart from setChecked calls, and is not
 * called when the value does not change.
 */
package com.dordavel.channel.plugin.android.view.toggle

import android.view.ContextThemeWrapper
import com.dordavel.channel.plugin.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChToggleViewTest {

    @Test
    fun reportsWhetherTheUserMadeEachChange() {
        val toggle = ChToggleView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ChannelTheme))
        val changes = mutableListOf<Pair<Boolean, Boolean>>()
        toggle.setOnCheckedValueChangedListener { _, newValue, isUserAction -> changes.add(newValue to isUserAction) }

        toggle.performClick()
        toggle.setChecked(false, false)
        toggle.setChecked(false, false)
        toggle.performClick()

        // Trace: the click turns it on (true, user), and setChecked(false, false) turns it off
        // (false, not user). The repeated call changes nothing and fires nothing, and the second
        // click turns it on again.
        assertEquals(listOf(true to true, false to false, true to true), changes)
    }
}
