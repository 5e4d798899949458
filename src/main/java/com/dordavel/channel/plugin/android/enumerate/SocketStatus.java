/*
 * Four status constants. ERROR and DISCONNECTED are distinct, so a failed socket and a closed one
 * can be told apart.
 */
package com.dordavel.channel.plugin.android.enumerate;

public enum SocketStatus {
    DISCONNECTED,
    CONNECTING,
    READY,
    ERROR
}
