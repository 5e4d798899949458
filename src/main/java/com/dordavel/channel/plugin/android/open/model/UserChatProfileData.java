/*
 * Wraps a profile map that the host app passes in for a chat. The map is stored and returned as
 * given.
 */
package com.dordavel.channel.plugin.android.open.model;

import java.util.Map;

/**
 * Profile values the host app gives the next chat the user opens (sent as its "userChatProfile").
 */
public class UserChatProfileData {
    private final Map<String, Object> profile;

    public UserChatProfileData(Map<String, Object> profile) {
        this.profile = profile;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }
}
