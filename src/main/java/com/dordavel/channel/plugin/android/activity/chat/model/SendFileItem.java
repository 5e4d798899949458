/*
 * A file to upload, carrying the picked content Uri and its display name; the request id, the
 * state and the key come from SendItem.
 */
package com.dordavel.channel.plugin.android.activity.chat.model;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.type.MessageType;
import com.dordavel.channel.plugin.android.enumerate.SendingState;

/**
 * A file the user sends. The caller's index among the files picked together and the file's size
 * are not kept: nothing reads them.
 */
public class SendFileItem extends SendItem {
    private final Uri uri;
    private final String name;

    public SendFileItem(@Nullable String chatId, @Nullable String page, int index, Uri uri, String name, long size) {
        super(chatId, page);
        this.uri = uri;
        this.name = name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    @Override
    public MessageType getType() {
        // The row kind follows the state: FAIL gives FAILED_FILE, and SENDING or any other state
        // gives SENDING_FILE, so setState can move the row to another view holder.
        return getState() == SendingState.FAIL ? MessageType.FAILED_FILE : MessageType.SENDING_FILE;
    }
}
