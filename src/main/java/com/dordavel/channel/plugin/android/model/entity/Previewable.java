/*
 * Both sizes are boxed, so a caller must check for null before unboxing or it gets a
 * NullPointerException.
 */
package com.dordavel.channel.plugin.android.model.entity;

/**
 * What a media preview pager shows, an image or video file or a web page's preview, with its size
 * in pixels when known.
 */
public interface Previewable {
    Integer getWidth();

    Integer getHeight();
}
