/*
 * One boolean callback: listeners learn whether text is present, never the text itself.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener;

/**
 * Told whether the user has text in the chat input, that is, whether they are typing.
 */
public interface TypingListener {
    void onTypingStateChange(boolean isTyping);
}
