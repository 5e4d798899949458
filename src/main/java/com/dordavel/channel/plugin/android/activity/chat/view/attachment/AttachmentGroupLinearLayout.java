/*
 * Stacks attachments vertically through one add step, which gives each child full width and a
 * fixed height, puts a 4dp gap before every child after the first, and shows the group. Images and
 * videos get their height from mediaHeight; file rows wrap their content. clear undoes all of it,
 * releasing video players and Glide loads before it removes the children and hides the group.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.attachment;

import android.content.Context;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAttachmentContentActionListener;
import com.dordavel.channel.plugin.android.databinding.ChHolderItemFileAttachmentBinding;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.view.video_player.AttachmentVideoPlayerView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Attachments one under another: an image or a video at the width of the row and the height its
 * size asks for, or a file as a row with its name and size.
 */
public class AttachmentGroupLinearLayout extends ChLinearLayout {

    public AttachmentGroupLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttachmentGroupLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AttachmentGroupLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addImage(File image, @Nullable OnAttachmentContentActionListener listener) {
        ChImageView imageView = new ChImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The scale type crops the image to fill the computed height; the Glide call itself does
        // no cropping here.
        setClicks(imageView, image, listener);
        add(imageView, mediaHeight(image));
        GlideManager.with(getContext())
                .load(image.getUrl())
                .placeholder(R.drawable.ch_plugin_image_placeholder)
                .into(imageView);
    }

    public void addVideo(String messageId, File video, @Nullable OnAttachmentContentActionListener listener) {
        // setUrl returns the player, so it is created, set and added in one expression; its last
        // argument is left null.
        add(new AttachmentVideoPlayerView(getContext()).setUrl(messageId, video, listener, null), mediaHeight(video));
    }

    public void addFile(File file, @Nullable OnAttachmentContentActionListener listener) {
        ChHolderItemFileAttachmentBinding row =
                ChHolderItemFileAttachmentBinding.inflate(LayoutInflater.from(getContext()), this, false);
        row.chTextFileAttachmentName.setText(file.getName());
        // formatShortFileSize turns the byte count into a short, locale-aware size text.
        row.chTextFileAttachmentInfo.setText(Formatter.formatShortFileSize(getContext(), file.getSize()));
        setClicks(row.getRoot(), file, listener);
        add(row.getRoot(), LayoutParams.WRAP_CONTENT);
    }

    public void clear() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Players and Glide targets are released before removal, so no load or playback
            // outlives its view; file rows need neither.
            if (child instanceof AttachmentVideoPlayerView) {
                ((AttachmentVideoPlayerView) child).clear();
            } else if (child instanceof ImageView) {
                GlideManager.with(getContext()).clear(child);
            }
        }
        removeAllViews();
        setVisibility(GONE);
    }

    private void add(View view, int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        // Only children after the first get the 4dp top margin, so the gap always sits between
        // attachments and never above the first.
        if (getChildCount() > 0) {
            params.topMargin = (int) Utils.dpToPx(getContext(), 4f);
        }
        addView(view, params);
        setVisibility(VISIBLE);
    }

    static void setClicks(View view, File file, @Nullable OnAttachmentContentActionListener listener) {
        view.setOnClickListener(v -> {
            // With no listener a click does nothing, yet the long press still returns true, so it
            // is always consumed.
            if (listener != null) listener.onAttachmentClick(file);
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) listener.onAttachmentLongClick(file);
            return true;
        });
    }

    /**
     * The height for the row's width that keeps the media's shape, 200dp when its size is unknown,
     * and at most 320dp.
     */
    private int mediaHeight(File media) {
        // Heights are worked out against a fixed 240dp width. Example: 1000 by 500 gives 120dp;
        // 500 by 1000 gives 480dp, capped to 320dp; a null size or a zero width keeps 200dp.
        float width = Utils.dpToPx(getContext(), 240f);
        float height = Utils.dpToPx(getContext(), 200f);
        if (media.getWidth() != null && media.getHeight() != null && media.getWidth() > 0) {
            height = width * media.getHeight() / media.getWidth();
        }
        return (int) Math.min(height, Utils.dpToPx(getContext(), 320f));
    }
}
