/*
 * Holds one post's id and its image and video urls. Which url is used depends on whether videoUrl
 * is set.
 */
package com.dordavel.channel.plugin.android.model.rest.media.instagram;

/**
 * One Instagram post: a video plays its [videoUrl], otherwise its image is shown.
 */
public class InstagramMediaEntity {
    private String id;
    private String imageUrl;
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
