/*
 * Two callbacks; only the send button passes text, the message as a String.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.view;

/**
 * The chat input's attach button, and its send button with the text to send.
 */
public interface ChatTextInputActionListener {
    void onAttachmentButtonClick();

    void onSendClick(String message);
}
