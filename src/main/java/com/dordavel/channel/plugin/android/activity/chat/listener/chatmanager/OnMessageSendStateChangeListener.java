/*
 * Three callbacks through which ChatManager reports its send queue to every attached listener.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.chatmanager;

import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem;
import com.dordavel.channel.plugin.android.model.rest.Message;

/**
 * Follows a chat's send queue: rows to show or update, rows to drop, and the messages the server
 * made of what was sent.
 */
public interface OnMessageSendStateChangeListener {
    void onMessageItemUpsert(MessageItem item);

    void onMessageItemRemove(MessageItem item);

    /**
     * ChatManager calls this after onMessageItemRemove for the same item, and only when the
     * server's reply holds a message.
     */
    void onMessageSendSuccess(Message message);
}
