/*
 * Sorts a message's files into three child groups of one inflated layout and hands each group its
 * files. Every group hides itself when empty and shows itself once something is added. resetView
 * and clear both empty all three.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAttachmentContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.MessageContentView;
import com.dordavel.channel.plugin.android.databinding.ChHolderItemLayoutAttachmentsBinding;
import com.dordavel.channel.plugin.android.model.rest.File;

import io.channel.plugin.android.view.base.ChFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a message in three groups: one image or the videos at their own shape ("origin"),
 * two images or more in a grid, and every other file as a named row ("others").
 */
public class AttachmentsLayout extends ChFrameLayout implements MessageContentView {
    /**
     * Field initializers run after the super constructor, so getContext is ready here; the
     * inflation attaches the layout to this view.
     */
    private final ChHolderItemLayoutAttachmentsBinding binding =
            ChHolderItemLayoutAttachmentsBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public AttachmentsLayout(Context context) {
        super(context);
    }

    public AttachmentsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachmentsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGravity(int gravity) {
        // Only the origin and others groups follow the gravity; the grid keeps its own.
        binding.chLayoutAttachmentsGroupOrigin.setGravity(gravity);
        binding.chLayoutAttachmentsGroupOthers.setGravity(gravity);
    }

    public void setAttachments(String messageId, List<File> attachments, @Nullable OnAttachmentContentActionListener listener) {
        // Resetting first makes a second call replace the previous files instead of adding to
        // them.
        resetView();
        List<File> images = new ArrayList<>();
        List<File> videos = new ArrayList<>();
        List<File> others = new ArrayList<>();
        for (File file : attachments) {
            // A previewable non-image counts as a video, and anything not previewable, images
            // included, becomes a named file row.
            if (file.isPreviewable() && file.isImage()) {
                images.add(file);
            } else if (file.isPreviewable()) {
                videos.add(file);
            } else {
                others.add(file);
            }
        }

        // A single image gets its own shape in the origin group, ahead of any videos; zero, two or
        // more go to the grid, which stays hidden for zero. Example: two images, a video and a
        // document give a one-row grid, the video in origin and the document in others.
        if (images.size() == 1) {
            binding.chLayoutAttachmentsGroupOrigin.addImage(images.get(0), listener);
        } else {
            binding.chLayoutAttachmentsGroupGrid.setImages(images, listener);
        }
        for (File video : videos) {
            binding.chLayoutAttachmentsGroupOrigin.addVideo(messageId, video, listener);
        }
        for (File file : others) {
            binding.chLayoutAttachmentsGroupOthers.addFile(file, listener);
        }
    }

    @Override
    public void resetView() {
        binding.chLayoutAttachmentsGroupGrid.clear();
        binding.chLayoutAttachmentsGroupOrigin.clear();
        binding.chLayoutAttachmentsGroupOthers.clear();
    }

    @Override
    public void clear() {
        resetView();
    }
}
