/*
 * A stateless row with a constant key, so the list holds at most one; its createdAt is the lowest
 * long, so no row's time is earlier.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;

/**
 * The start of the chat, above its first message: the channel's name, avatar and working hours.
 */
public class ChatPlaceholderItem implements MessageItem {
    @Override
    public MessageType getType() {
        return MessageType.PLACEHOLDER;
    }

    @Override
    public String getKey() {
        return "placeholder";
    }

    @Override
    public long getCreatedAt() {
        return Long.MIN_VALUE;
    }
}
