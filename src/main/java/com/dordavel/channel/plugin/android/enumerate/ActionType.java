/*
 * The kinds of SDK-wide event that Action broadcasts and presenters handle.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum ActionType {
    TOUCH,
    SOCKET_DISCONNECTED,
    MESSENGER_CLOSED,
    SHUTDOWN
}
