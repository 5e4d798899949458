/*
 * Copies what the host app needs about a popup message out of a MessageContentItem at
 * construction, so the host app gets plain strings and never the internal item. Everything except
 * chatId may be null.
 */
package com.dordavel.channel.plugin.android.open.model;

import androidx.annotation.Nullable;

import io.channel.plugin.android.presentation.common.message.model.MessageContentItem;

/**
 * A message the messenger shows as a popup, handed to the host app: the chat, the sender's name
 * and avatar, and the text.
 */
public class PopupData {
    private final String chatId;
    @Nullable private final String avatarUrl;
    @Nullable private final String name;
    @Nullable private final String message;

    /**
     * The values are read once here, so later changes to the item do not show up in this object.
     */
    public PopupData(MessageContentItem item) {
        this.chatId = item.getChatId();
        this.avatarUrl = item.getAvatarUrl();
        this.name = item.getName();
        // Takes the item's plain text, not its formatted content.
        this.message = item.getPlainText();
    }

    public String getChatId() {
        return chatId;
    }

    @Nullable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getMessage() {
        return message;
    }
}
