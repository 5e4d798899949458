/*
 * The id tells files apart, while url and name serve fetching and saving; File implements it.
 */
package com.dordavel.channel.plugin.android.model.entity;

/**
 * What an album page needs of a file: where to fetch it and what to call it when saved.
 */
public interface FileMeta {
    String getId();

    String getUrl();

    String getName();
}
