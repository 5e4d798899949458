/*
 * Two values that tell which side of the screen the launcher button is placed on.
 */
package com.dordavel.channel.plugin.android.open.enumerate;

/**
 * The side of the screen the launcher button sits on.
 */
public enum ChannelButtonPosition {
    LEFT,
    RIGHT
}
