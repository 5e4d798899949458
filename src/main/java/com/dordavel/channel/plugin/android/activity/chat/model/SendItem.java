/*
 * The base of queued sends: the request id and the creation time are fixed at construction, and
 * state is the only mutable field, starting as SENDING. Because the key and createdAt never
 * change, a change of state keeps the row's identity and place. The constructor is
 * package-private, so subclasses live in this package.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.enumerate.SendingState;

import java.util.UUID;

/**
 * Something the user sends that the server has not taken yet. Its request id travels with it, so
 * the message the server makes of it replaces it in the list.
 */
public abstract class SendItem implements MessageItem {
    @Nullable
    private final String chatId;
    @Nullable
    private final String page;
    private final String requestId = UUID.randomUUID().toString();
    /**
     * Taken from the device clock at construction, not from the server.
     */
    private final long createdAt = System.currentTimeMillis();
    private SendingState state = SendingState.SENDING;

    SendItem(@Nullable String chatId, @Nullable String page) {
        this.chatId = chatId;
        this.page = page;
    }

    @Nullable
    public String getChatId() {
        return chatId;
    }

    @Nullable
    public String getPage() {
        return page;
    }

    public String getRequestId() {
        return requestId;
    }

    public SendingState getState() {
        return state;
    }

    public void setState(SendingState state) {
        this.state = state;
    }

    @Override
    public String getKey() {
        return "send-" + requestId;
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }
}
