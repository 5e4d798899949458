/*
 * An image view type that adds nothing to ChImageView; its three constructors pass through
 * unchanged, so it can be created in code or inflated from XML, with or without a style attribute.
 */
package com.dordavel.channel.plugin.android.view.external.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.channel.plugin.android.view.base.ChImageView;

/**
 * The image of one album page.
 */
public class PhotoView extends ChImageView {

    public PhotoView(@NonNull Context context) {
        super(context);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
