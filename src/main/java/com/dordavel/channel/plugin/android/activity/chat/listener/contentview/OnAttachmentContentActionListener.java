/*
 * Four callbacks. All but onAttachmentActionClick receive the File they concern, and
 * onOpenVideoClick also gets the offset to start from.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview;

import com.dordavel.channel.plugin.android.model.rest.File;

/**
 * What the attachments of a message report: a video opened full screen at a position in
 * milliseconds, a file or image clicked or long pressed, or any other action on them.
 */
public interface OnAttachmentContentActionListener {
    void onOpenVideoClick(File attachment, long startAt);

    void onAttachmentClick(File attachment);

    void onAttachmentActionClick();

    void onAttachmentLongClick(File attachment);
}
