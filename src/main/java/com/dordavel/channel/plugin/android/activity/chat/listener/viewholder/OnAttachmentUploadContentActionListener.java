/*
 * Two callbacks for a file upload row, each passing its SendFileItem.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem;

/**
 * The upload row's cancel and retry buttons.
 */
public interface OnAttachmentUploadContentActionListener {
    /**
     * The item may be null here, unlike in onResendButtonClick.
     */
    void onCancelClick(@Nullable SendFileItem item);

    void onResendButtonClick(SendFileItem item);
}
