/*
 * Checked exception that carries only a message. It is created through newInstance, because the
 * constructor is private.
 */
package com.dordavel.channel.plugin.android.open.exception;

/**
 * A failure reported to the host app.
 */
public class ChannelException extends Exception {
    private ChannelException(String message) {
        super(message);
    }

    public static ChannelException newInstance(String message) {
        return new ChannelException(message);
    }
}
