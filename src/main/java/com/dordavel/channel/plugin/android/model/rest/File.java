/*
 * Serves both as an album page's file and as a preview pager's item. Its kind comes only from the
 * MIME prefix in type, and the preview check also needs a url.
 */
package com.dordavel.channel.plugin.android.model.rest;

import com.dordavel.channel.plugin.android.model.entity.FileMeta;
import com.dordavel.channel.plugin.android.model.entity.Previewable;

/**
 * A file attached to a message; [type] is its MIME type ("image/png", "video/mp4", ...), [size]
 * is in bytes and [width] / [height] in pixels for images and videos.
 */
public class File implements FileMeta, Previewable {
    private String id;
    private String name;
    private String type;
    /**
     * A primitive, so an absent size reads as 0, while an absent width or height stays null.
     */
    private long size;
    private String url;
    private Integer width;
    private Integer height;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }

    public boolean isImage() {
        // A case-sensitive prefix test: "image/png" counts, but "Image/png" and a null type do
        // not.
        return type != null && type.startsWith("image/");
    }

    public boolean isVideo() {
        return type != null && type.startsWith("video/");
    }

    /** An image or a video that can be shown in place; other files are listed by name. */
    public boolean isPreviewable() {
        return url != null && (isImage() || isVideo());
    }
}
