/*
 * Holds a link preview from a message and exposes its image size through the Previewable
 * interface, so code written against Previewable can size the preview image.
 */
package com.dordavel.channel.plugin.android.model.rest;

import com.dordavel.channel.plugin.android.model.entity.Previewable;

/**
 * The preview of a link in a message: its page [url], the [previewUrl] of its image, and the
 * image's size.
 */
public class WebPage implements Previewable {
    private String url;
    private String title;
    private String description;
    private String previewUrl;
    /**
     * Boxed, so an unknown width or height stays null instead of reading as 0.
     */
    private Integer width;
    private Integer height;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public Integer getWidth() {
        return width;
    }

    @Override
    public Integer getHeight() {
        return height;
    }
}
