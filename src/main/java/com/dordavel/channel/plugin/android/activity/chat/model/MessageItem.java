/*
 * The contract of every row: the type picks the view holder, the key identifies the row across
 * updates, and createdAt orders it.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;

/**
 * A row of the chat list. An item with the same key replaces the one listed.
 */
public interface MessageItem {
    MessageType getType();

    String getKey();

    /**
     * Epoch milliseconds the row is ordered by among rows of its kind.
     */
    long getCreatedAt();
}
