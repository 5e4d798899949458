/*
 * A state whose value is a whole ConcurrentHashMap, with helpers that read, write and remove
 * single keys.
 */
package io.channel.plugin.android.store.state

import com.dordavel.channel.plugin.android.store.state.BaseState
import java.util.concurrent.ConcurrentHashMap

class KeyMapState<K, V : Any> : BaseState<Map<K, V>>() {
    private val map = ConcurrentHashMap<K, V>()

    /**
     * get, put and clear ignore null keys, and ConcurrentHashMap itself rejects null keys.
     */
    operator fun get(key: K?): V? = key?.let { map[it] }

    fun put(key: K?, value: V) {
        key?.let { map.put(it, value) }
    }

    fun clear(key: K?) {
        key?.let { map.remove(it) }
    }

    /**
     * Returns the live backing map, not a copy.
     */
    override fun get(): Map<K, V> {
        return map
    }

    override fun reset() {
        map.clear()
    }
}
