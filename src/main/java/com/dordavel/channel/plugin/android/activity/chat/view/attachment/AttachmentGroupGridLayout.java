/*
 * Builds the grid anew on each setImages: it clears, opens a horizontal row every second image,
 * and fills each row with equal-weight cells 120dp high. Each cell loads its image through Glide
 * with a placeholder. Clicks go through the linear group's shared handler.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.attachment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAttachmentContentActionListener;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

import java.util.List;

/**
 * Images of a message in rows of two square cells; a click or a long press on one reports it.
 */
public class AttachmentGroupGridLayout extends ChLinearLayout {
    private static final int COLUMNS = 2;

    public AttachmentGroupGridLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AttachmentGroupGridLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AttachmentGroupGridLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setImages(List<File> images, @Nullable OnAttachmentContentActionListener listener) {
        // Clearing first keeps a second call from adding to the rows of the first.
        clear();
        int cellHeight = (int) Utils.dpToPx(getContext(), 120f);
        LinearLayout row = null;
        for (int i = 0; i < images.size(); i++) {
            // Index 0 always opens a row, so row is set before the first cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            File image = images.get(i);
            ChImageView cell = new ChImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            AttachmentGroupLinearLayout.setClicks(cell, image, listener);
            // Zero width with weight 1 splits each row equally between its cells.
            row.addView(cell, new LayoutParams(0, cellHeight, 1f));
            GlideManager.with(getContext())
                    .load(image.getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ch_plugin_image_placeholder)
                    .into(cell);
        }
        // A last row with one image keeps its cell at half width.
        if (row != null && images.size() % COLUMNS != 0) {
            // Example: three images give the rows [1, 2] and [3, spacer]; an even count adds no
            // spacer.
            row.addView(new android.view.View(getContext()), new LayoutParams(0, cellHeight, 1f));
        }
        // An empty list adds no rows and leaves the grid hidden.
        setVisibility(images.isEmpty() ? GONE : VISIBLE);
    }

    /**
     * This also hides the grid, so a cleared grid takes no space until setImages finds images.
     */
    public void clear() {
        removeAllViews();
        setVisibility(GONE);
    }
}
