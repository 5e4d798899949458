/*
 * A queued text; its row kind is SENDING_TEXT in every state, failed included, unlike files, which
 * switch kind when they fail.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;
import com.dordavel.channel.plugin.android.model.rest.UserChat;

/**
 * A text the user sends. The chat's handling at the time is given by the caller; the server takes
 * the text alone.
 */
public class SendTextItem extends SendItem {
    private final String text;

    public SendTextItem(@Nullable String chatId, @Nullable String page, String text, @Nullable UserChat.Handling handling) {
        super(chatId, page);
        // The text is kept as given; nothing here checks it for null or blank.
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public MessageType getType() {
        return MessageType.SENDING_TEXT;
    }
}
