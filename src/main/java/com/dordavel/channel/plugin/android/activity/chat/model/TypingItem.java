/*
 * A typing row with a constant key and the highest createdAt, so the list holds one and no row's
 * time is later.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;
import com.dordavel.channel.plugin.android.model.etc.Typing;

import java.util.ArrayList;
import java.util.List;

/**
 * The row at the end of the chat that shows who of the team is typing.
 */
public class TypingItem implements MessageItem {
    private final List<Typing> typings;

    public TypingItem(List<Typing> typings) {
        // Because of the copy, later changes to the caller's list don't reach this row; getTypings
        // hands out the copy itself.
        this.typings = new ArrayList<>(typings);
    }

    public List<Typing> getTypings() {
        return typings;
    }

    public boolean hasTyping() {
        return !typings.isEmpty();
    }

    public boolean hasMoreThanFour() {
        // True from five typers up; exactly four gives false.
        return typings.size() > 4;
    }

    @Override
    public MessageType getType() {
        return MessageType.TYPING;
    }

    @Override
    public String getKey() {
        return "typing";
    }

    @Override
    public long getCreatedAt() {
        return Long.MAX_VALUE;
    }
}
