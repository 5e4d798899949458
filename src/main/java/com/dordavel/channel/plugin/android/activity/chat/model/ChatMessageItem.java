/*
 * Wraps a server message as a list row: its type depends only on the person type, and its key only
 * on the message id.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;
import com.dordavel.channel.plugin.android.model.rest.Message;

/**
 * A message of the chat: the user's own ones are USER rows, everybody else's HOST rows.
 */
public class ChatMessageItem implements MessageItem {
    private final Message message;

    public ChatMessageItem(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    @Override
    public MessageType getType() {
        // The literal is compared first, so a null person type gives HOST instead of throwing.
        return "user".equals(message.getPersonType()) ? MessageType.USER : MessageType.HOST;
    }

    @Override
    public String getKey() {
        return "message-" + message.getId();
    }

    @Override
    public long getCreatedAt() {
        return message.getCreatedAt();
    }
}
