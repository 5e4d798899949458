/*
 * Callbacks shared by all message rows; OnMessageActionListener adds more on top.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;

import io.channel.plugin.android.model.api.Action;

/**
 * What every message row reports, the user's and the host's alike.
 */
public interface OnBaseMessageActionListener {
    void onUrlClick(String url);

    /**
     * actionUrl may be null; the Message is passed along with it.
     */
    void onMarketingAction(Message message, @Nullable String actionUrl);

    void onOpenVideoClick(File attachment, long startAt);

    /**
     * Unlike the content-level listener, the attachment click here also carries its Message.
     */
    void onAttachmentClick(File attachment, Message message);

    void onActionButtonClick(String messageId, Action action);
}
