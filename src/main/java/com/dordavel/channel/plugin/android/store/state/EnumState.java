/*
 * Narrows State to enum constants.
 */
package com.dordavel.channel.plugin.android.store.state;

/**
 * A state of enum constants that reports only real changes.
 */
public class EnumState<E extends Enum<E>> extends State<E> {

    public EnumState(E initial) {
        super(initial);
    }

    @Override
    public void set(E value) {
        // Enum constants are single instances, so identity compares them; setting the current
        // constant notifies nobody.
        if (get() != value) {
            super.set(value);
        }
    }
}
