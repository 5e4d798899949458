/*
 * Checks EntityMapState's upsert and removal by id through the maps that a Binder1 observer
 * receives after each change.
 */
package com.dordavel.channel.plugin.android.store.state

import com.dordavel.channel.plugin.android.store.binder.Binder1
import io.channel.plugin.android.model.entity.Entity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntityMapStateTest {
    private data class Item(override val id: String, val name: String) : Entity

    @Test
    fun upsertAddsOrReplacesByIdAndRemoveDropsTheKey() {
        val state = EntityMapState<Item>()
        val seen = mutableListOf<List<String>>()
        // Binding delivers the current map at once, which is why the expected list starts empty.
        Binder1(state).bind { map -> seen.add(map.values.map { it.name }) }

        state.upsert(Item("1", "a"))
        state.upsert(listOf(Item("2", "b"), Item("1", "c")))
        state.upsert(null as Item?)
        state.removeByKey("2")
        state.removeByKey("missing")

        // Trace: bind gives [], upserting 1 gives [a], and the list upsert replaces 1 in place and
        // appends 2 to give [c, b]. The null upsert and the missing key emit nothing, and removing
        // 2 gives [c].
        assertEquals(listOf(emptyList(), listOf("a"), listOf("c", "b"), listOf("c")), seen)
        assertEquals("c", state.get("1")?.name)
        assertNull(state.get(null))
    }
}
