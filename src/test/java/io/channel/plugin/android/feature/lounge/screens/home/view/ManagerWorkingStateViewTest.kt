/*
 * Checks which working state State.create picks from a channel's operation flags, and that
 * ManagerWorkingStateView swaps its in-operation and out-of-operation layouts when its state
 * changes. The create helper always passes true first and the single operator below, and its
 * defaults describe a channel that is in operation, has instant replies, a single operation and
 * allows new chats. Each assertion therefore changes only the flags it names.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view

import android.view.View
import com.dordavel.channel.plugin.android.R
import com.google.gson.Gson
import io.channel.plugin.android.enumerate.AwayOption
import io.channel.plugin.android.enumerate.ExpectedResponseDelay
import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView.State
import io.channel.plugin.android.model.api.Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The working state under the welcome card: which state the channel's operation gives, and how it shows. */
@RunWith(RobolectricTestRunner::class)
class ManagerWorkingStateViewTest {

    /**
     * A single manager is parsed from JSON and shared by every state created.
     */
    private val operators = listOf(Gson().fromJson("""{"id":"11","name":"Alex Kim"}""", Manager::class.java))

    private fun create(
        inOperation: Boolean = true,
        delay: ExpectedResponseDelay = ExpectedResponseDelay.Instant,
        awayOption: AwayOption = AwayOption.DISABLED,
        nextOperatingAt: Long? = null,
        useAlf: Boolean = false,
        isMultiOperation: Boolean = false,
        allowNewChat: Boolean = true,
    ) = State.create(true, inOperation, delay, awayOption, nextOperatingAt, operators, useAlf, isMultiOperation, allowNewChat)

    @Test
    fun stateFollowsTheOperation() {
        // useAlf wins even when multi-operation and no new chats would otherwise hide the row.
        assertEquals(State.Alf, create(useAlf = true, isMultiOperation = true, allowNewChat = false))
        // Either a multi-operation channel or disallowed new chats alone gives Hidden.
        assertEquals(State.Hidden, create(isMultiOperation = true))
        assertEquals(State.Hidden, create(allowNewChat = false))
        assertTrue(create() is State.InOperation.ManagersType)
        // An instant delay shows the managers, while Delayed shows an icon instead.
        assertTrue(create(delay = ExpectedResponseDelay.Delayed) is State.InOperation.IconType)
        // When out of operation, a next operating time is carried inside the state, here the 5 it
        // was given.
        assertEquals(State.OutOfOperation.NextOperationTime(5L), create(inOperation = false, nextOperatingAt = 5L))
        assertEquals(State.OutOfOperation.AwayActive, create(inOperation = false, awayOption = AwayOption.ACTIVE))
        // With no next time and away disabled, the out-of-office state is the one left.
        assertEquals(State.OutOfOperation.OutOfOffice, create(inOperation = false))
    }

    @Test
    fun alfAfterOutOfOperationShowsTheInOperationRow() {
        val view = ManagerWorkingStateView(RuntimeEnvironment.getApplication())
        // Setting the out-of-operation state first leaves the out-of-operation layout showing,
        // which the switch to Alf must undo.
        view.setState(State.OutOfOperation.OutOfOffice)
        view.setState(State.Alf)

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ch_layoutInOperation).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ch_layoutOutOfOperation).visibility)
    }
}
