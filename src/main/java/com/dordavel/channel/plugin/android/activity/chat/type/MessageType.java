/*
 * Ten row kinds; a file being sent switches between SENDING_FILE and FAILED_FILE as its state
 * changes.
 */
package com.dordavel.channel.plugin.android.activity.chat.type;

/**
 * The kinds of rows of the chat list; each has its own view holder.
 */
public enum MessageType {
    PLACEHOLDER,
    UNREAD_DIVIDER,
    HOST,
    USER,
    LANGUAGE_CHANGE,
    SENDING_TEXT,
    SENDING_FILE,
    FAILED_FILE,
    HANDLING_BUTTONS,
    TYPING
}
