/*
 * Four mutually exclusive states, with ordinals running from 0 for NORMAL to 3 for CLOSED.
 */
package com.dordavel.channel.plugin.android.enumerate;

/**
 * Whether the user can write in a chat now.
 */
public enum ChatInteractionState {
    NORMAL,
    WAITING_TO_START,
    BLOCKED,
    CLOSED
}
