/*
 * Checks that Binder2 calls back with the current values of two States and again on each change
 * until it is unbound. Also checks that StoreBinder delivers a change set on another thread on the
 * main looper.
 */
package com.dordavel.channel.plugin.android.bind

import android.os.Looper
import com.dordavel.channel.plugin.android.store.binder.Binder2
import com.dordavel.channel.plugin.android.store.state.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreBinderTest {

    @Test
    fun deliversTheCurrentValuesAndEachChangeUntilUnbound() {
        val name = State("a")
        // A State made without a value reads as null, which appears as "null" in the strings.
        val count = State<Int>()
        val seen = mutableListOf<String>()
        val binder = Binder2(name, count).bind { n, c -> seen.add("$n$c") }

        name.set("b")
        count.set(1)
        binder.unbind()
        // After unbind, the change to "c" is not delivered.
        name.set("c")

        assertEquals(listOf("anull", "bnull", "b1"), seen)
    }

    @Test
    fun deliversAChangeMadeOnAnotherThreadOnTheMainThread() {
        val state = State(0)
        val seen = mutableListOf<Pair<Int, Boolean>>()
        StoreBinder({ seen.add(state.get() to (Looper.myLooper() == Looper.getMainLooper())) }, state)

        // join waits until set returns, and idle then runs the delivery posted to the main looper;
        // the callback runs on the main thread both times.
        Thread { state.set(1) }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0 to true, 1 to true), seen)
    }
}
