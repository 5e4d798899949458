/*
 * Uses an owner implementing BinderController whose BinderCollection holds Binder1 bindings and
 * raw subscriptions, optionally keyed by a BindAction. The tests check unbindAll, replacement
 * under an action, isRunning and unbind. Binding to a State calls the callback at once with its
 * current value, which is why each list starts with the "0" entries.
 */
package com.dordavel.channel.plugin.android.bind

import com.dordavel.channel.plugin.android.store.binder.Binder1
import com.dordavel.channel.plugin.android.store.state.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.subjects.PublishSubject

@RunWith(RobolectricTestRunner::class)
class BinderCollectionTest {
    /**
     * Made fresh with each test instance, so no bindings carry over between tests.
     */
    private val owner = object : BinderController {
        override val binderCollection = BinderCollection()
    }

    @Test
    fun unbindsItsBindersWithItsOwner() {
        val state = State(0)
        val seen = mutableListOf<String>()
        Binder1(state).bind { seen.add("plain $it") }.bind(owner)
        Binder1(state).bind { seen.add("named $it") }.bind(owner, BindAction.BIND_USER)

        owner.unbindAll()
        // After unbindAll, neither callback receives the value 1.
        state.set(1)

        assertEquals(listOf("plain 0", "named 0"), seen)
        assertFalse(owner.isRunning(BindAction.BIND_USER))
    }

    @Test
    fun aNewBindUnderAnActionEndsTheOneBefore() {
        val state = State(0)
        val seen = mutableListOf<String>()
        Binder1(state).bind { seen.add("first $it") }.bind(owner, BindAction.BIND_USER)
        // A second binder under BIND_USER unbinds the first, so only the second one receives 1.
        Binder1(state).bind { seen.add("second $it") }.bind(owner, BindAction.BIND_USER)

        state.set(1)

        assertEquals(listOf("first 0", "second 0", "second 1"), seen)
        assertTrue(owner.isRunning(BindAction.BIND_USER))
    }

    @Test
    fun aSubscriptionRunsUntilItEndsOrIsUnbound() {
        val source = PublishSubject.create<Int>()
        owner.binderCollection.add(BindAction.FETCH_MESSAGES, source.subscribe())
        assertTrue(owner.isRunning(BindAction.FETCH_MESSAGES))

        // Completing the source ends the subscription, so the action stops running without an
        // unbind.
        source.onCompleted()
        assertFalse(owner.isRunning(BindAction.FETCH_MESSAGES))

        val next = PublishSubject.create<Int>()
        owner.binderCollection.add(BindAction.FETCH_MESSAGES, next.subscribe())
        // unbind unsubscribes the stored subscription, leaving the subject without observers.
        owner.unbind(BindAction.FETCH_MESSAGES)
        assertFalse(next.hasObservers())
    }
}
