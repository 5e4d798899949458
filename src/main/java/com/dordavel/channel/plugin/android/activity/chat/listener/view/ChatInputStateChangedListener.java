/*
 * One callback that receives the input's whole text after each change.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view;

/**
 * Each change of the text in the chat input.
 */
public interface ChatInputStateChangedListener {
    void onChatInputStateChanged(String text);
}
