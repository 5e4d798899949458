/*
 * Narrows State to a boolean flag.
 */
package com.dordavel.channel.plugin.android.store.state;

/**
 * A flag that is never null and reports only real changes.
 */
public class BooleanState extends State<Boolean> {

    public BooleanState(boolean initial) {
        super(initial);
    }

    @Override
    public void set(Boolean value) {
        // Null counts as false, so set(null) on a false flag changes nothing and notifies nobody.
        boolean flag = Boolean.TRUE.equals(value);
        if (get() != flag) {
            super.set(flag);
        }
    }
}
