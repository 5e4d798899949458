/*
 * Extends LoungeMedia with an Instagram account's username, profile url and a list of posts. All
 * of it is read-only data from a server answer.
 */
package com.dordavel.channel.plugin.android.model.rest.media.instagram;

import com.dordavel.channel.plugin.android.model.entity.LoungeMedia;

import java.util.List;

/**
 * The channel's Instagram account with its latest posts, shown on the lounge home.
 */
public class Instagram extends LoungeMedia {
    private String username;
    private String url;
    /**
     * May be null if the answer carries no posts. Each entry is an InstagramMediaEntity.
     */
    private List<InstagramMediaEntity> media;

    public String getUsername() {
        return username;
    }

    public String getUrl() {
        return url;
    }

    public List<InstagramMediaEntity> getMedia() {
        return media;
    }
}
