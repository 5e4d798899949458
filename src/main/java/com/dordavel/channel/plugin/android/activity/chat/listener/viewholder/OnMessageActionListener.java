/*
 * Adds to OnBaseMessageActionListener the row callbacks that pass a ChatMessageItem, a Reaction
 * list, a ProfileEntity or a SendTextItem. It also adds two long-press handlers that answer with a
 * Dialog.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Reaction;

import io.channel.plugin.android.model.entity.ProfileEntity;

import java.util.List;

/**
 * What the chat screen does for its message rows. A long press returns the dialog to show, or
 * null for none.
 */
public interface OnMessageActionListener extends OnBaseMessageActionListener {
    void handleTranslation(Message message);

    void onMessageClick(ChatMessageItem item);

    @Nullable
    Dialog onMessageLongClick(Message message);

    @Nullable
    Dialog onAttachmentLongClick(Message message, File attachment);

    /**
     * Receives the whole reaction list of the pressed row, not one reaction.
     */
    void onReactionsLongClicked(List<Reaction> reactions);

    void onAvatarClick(ProfileEntity profile);

    /**
     * Only text items arrive here; file items use
     * OnAttachmentUploadContentActionListener.onResendButtonClick instead.
     */
    void onResendClick(SendTextItem item);
}
