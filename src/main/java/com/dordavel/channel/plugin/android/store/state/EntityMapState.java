/*
 * Stores values by key in insertion order for observers to watch; every write changes the map
 * under this object's lock, then notifies after the lock is released.
 */
package com.dordavel.channel.plugin.android.store.state;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.channel.plugin.android.model.entity.Entity;
import kotlin.jvm.functions.Function1;

/**
 * Entities by key, in the order they first came; binders see a copy of the map. The key is an
 * entity's id unless the state is made with its own key.
 */
public class EntityMapState<T> extends BaseState<Map<String, T>> {
    /**
     * Replacing a value under an existing key keeps that key's first position.
     */
    private final Map<String, T> map = new LinkedHashMap<>();
    /**
     * Computes the key for each stored value; the same function serves upsert and remove.
     */
    private final Function1<T, String> keyOf;

    public EntityMapState() {
        // The default key casts each value to Entity, so it suits only Entity values; any other
        // type fails with ClassCastException on its first upsert.
        this(entity -> ((Entity) entity).getId());
    }

    public EntityMapState(Function1<T, String> keyOf) {
        this.keyOf = keyOf;
    }

    @Override
    public synchronized Map<String, T> get() {
        // A new copy made under the lock, so a reader never sees a map half changed and can't
        // change the stored one.
        return Collections.unmodifiableMap(new LinkedHashMap<>(map));
    }

    @Nullable
    public synchronized T get(@Nullable String key) {
        return key == null ? null : map.get(key);
    }

    /**
     * Adds the entity or replaces the one under its key; null is ignored.
     */
    public void upsert(@Nullable T entity) {
        if (entity == null) {
            return;
        }
        synchronized (this) {
            map.put(keyOf.invoke(entity), entity);
        }
        // Notifying outside the lock lets observers call get without waiting; an upsert notifies
        // even when the same value was already stored.
        notifyChange();
    }

    public void upsert(@Nullable Collection<? extends T> entities) {
        if (entities == null) {
            return;
        }
        synchronized (this) {
            for (T entity : entities) {
                if (entity != null) {
                    map.put(keyOf.invoke(entity), entity);
                }
            }
        }
        // One notification for the whole batch, even when it is empty or holds only nulls.
        notifyChange();
    }

    public void remove(@Nullable T entity) {
        if (entity != null) {
            // Removes by the key derived from the value, so any value with the same key removes
            // the stored one.
            removeByKey(keyOf.invoke(entity));
        }
    }

    public void removeByKey(@Nullable String key) {
        boolean removed;
        synchronized (this) {
            // Notifies only when the key held a non-null value, so removing an absent key is
            // silent.
            removed = key != null && map.remove(key) != null;
        }
        if (removed) {
            notifyChange();
        }
    }

    public void clear() {
        synchronized (this) {
            map.clear();
        }
        // Always notifies, even when the map was already empty, so reset reaches observers every
        // time.
        notifyChange();
    }

    @Override
    public void reset() {
        clear();
    }
}
