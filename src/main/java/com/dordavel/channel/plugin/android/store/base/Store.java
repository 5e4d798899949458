/*
 * Keeps one instance per store class in a concurrent map and builds each by reflection on first
 * request; every subclass then supplies reset to clear its own states.
 */
package com.dordavel.channel.plugin.android.store.base;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A store is a singleton: {@link #getInstance(Class)} makes each kind once, with its no-argument
 * constructor, and hands out that one afterwards.
 */
public abstract class Store {
    /**
     * Keyed by the exact class asked for; computeIfAbsent runs create at most once per key, even
     * when threads ask at the same time.
     */
    private static final Map<Class<?>, Store> instances = new ConcurrentHashMap<>();

    public abstract void reset();

    @SuppressWarnings("unchecked")
    public static <T extends Store> T getInstance(Class<T> storeClass) {
        // If create throws, the exception reaches the caller and nothing is stored, so a later
        // call tries again.
        return (T) instances.computeIfAbsent(storeClass, Store::create);
    }

    private static Store create(Class<?> storeClass) {
        try {
            Constructor<?> constructor = storeClass.getDeclaredConstructor();
            // setAccessible lets a private no-argument constructor be used as well.
            constructor.setAccessible(true);
            return (Store) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // A missing or throwing constructor becomes an unchecked exception here.
            throw new IllegalStateException("Cannot create " + storeClass.getName(), e);
        }
    }
}
