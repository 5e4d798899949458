/*
 * A MediaThumbnailView type adding no behaviour; each constructor passes its arguments straight
 * through, so it can be built from code or inflated from XML, with or without a style attribute.
 */
package com.dordavel.channel.plugin.android.view.media_thumbnail;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The preview image of a web page in a chat message.
 */
public class WebPageMediaThumbnailView extends MediaThumbnailView {

    public WebPageMediaThumbnailView(@NonNull Context context) {
        super(context);
    }

    public WebPageMediaThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebPageMediaThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
