/*
 * Two constants, SENDING and FAIL; this enum has no success value.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum SendingState {
    SENDING,
    FAIL
}
