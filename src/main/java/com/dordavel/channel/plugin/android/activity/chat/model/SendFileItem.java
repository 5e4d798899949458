package com.dordavel.channel.plugin.android.activity.chat.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;
import com.dordavel.channel.plugin.android.enumerate.SendingState;

/**
 * A file the user sends, the index-th of the files picked together.
 */
public class SendFileItem extends SendItem {
    private final int index;
    private final Uri uri;
    private final String name;
    private final long size;

    public SendFileItem(@Nullable String chatId, @Nullable String page, int index, Uri uri, String name, long size) {
        super(chatId, page);
        this.index = index;
        this.uri = uri;
        this.name = name;
        this.size = size;
    }

    public int getIndex() {
        return index;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public MessageType getType() {
        return getState() == SendingState.FAIL ? MessageType.FAILED_FILE : MessageType.SENDING_FILE;
    }
}
