/*
 * The public view of the user, built from the server model rest.User. It keeps only the fields the
 * host app is meant to see and leaves out ids of chats and verification flags. It can only be
 * created through newInstance, which turns a null source into null.
 */
package com.dordavel.channel.plugin.android.open.model;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * The messenger's user as the host app sees it.
 */
public class User {
    private final String id;
    @Nullable private final String language;
    @Nullable private final List<String> tags;
    @Nullable private final Map<String, Object> profile;
    private final boolean unsubscribeTexting;
    private final boolean unsubscribeEmail;
    private final int alert;
    private final int unread;

    /**
     * Private, so newInstance is the only way in and a null source gives null instead of a
     * NullPointerException.
     */
    private User(com.dordavel.channel.plugin.android.model.rest.User user) {
        this.id = user.getId();
        this.language = user.getLanguage();
        // tags and profile refer to the same list and map objects the source holds, because the
        // rest.User getters return their fields directly.
        this.tags = user.getTags();
        this.profile = user.getProfile();
        this.unsubscribeTexting = user.getUnsubscribeTexting();
        this.unsubscribeEmail = user.getUnsubscribeEmail();
        this.alert = user.getAlert();
        this.unread = user.getUnread();
    }

    @Nullable
    public static User newInstance(@Nullable com.dordavel.channel.plugin.android.model.rest.User user) {
        return user != null ? new User(user) : null;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public List<String> getTags() {
        return tags;
    }

    @Nullable
    public Map<String, Object> getProfile() {
        return profile;
    }

    public boolean isUnsubscribeTexting() {
        return unsubscribeTexting;
    }

    public boolean isUnsubscribeEmail() {
        return unsubscribeEmail;
    }

    public int getAlert() {
        return alert;
    }

    public int getUnread() {
        return unread;
    }
}
