/*
 * Carries the messenger user as the server sends it: identity, language, counters, tags,
 * subscription flags and a free-form profile map. The verification flags are exposed one by one
 * and through isQualified, which picks one by profile key. The public open.model.User is built
 * from this class.
 */
package com.dordavel.channel.plugin.android.model.rest;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * The person using the messenger. [profile] holds the contact fields ("name", "mobileNumber",
 * "email", ...); a contact the server has verified is "qualified" and can no longer be edited.
 */
public class User {
    private String id;
    private String language;
    private String mainChatId;
    private int alert;
    private int unread;
    /**
     * The name is spelled as it stands, and getConstrainted keeps the same spelling, so renaming
     * the field alone would break the pairing.
     */
    private boolean constrainted;
    /**
     * The values are typed Object, so a reader must check a value's type before casting it.
     */
    private Map<String, Object> profile;
    private List<String> tags;
    private boolean unsubscribeTexting;
    private boolean unsubscribeEmail;
    private boolean mobileNumberQualified;
    private boolean emailQualified;

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    /** The one chat the user keeps talking in, if the channel gives them one. */
    public String getMainChatId() {
        return mainChatId;
    }

    /** Unread messages that ask for attention (from people and bots). */
    public int getAlert() {
        return alert;
    }

    public int getUnread() {
        return unread;
    }

    /** The channel has restricted this user from chatting. */
    public boolean getConstrainted() {
        return constrainted;
    }

    public Map<String, Object> getProfile() {
        return profile;
    }

    /**
     * Returns null both when there is no profile map and when the key is missing, so a caller
     * can't tell those two cases apart.
     */
    public Object getProfileValue(String key) {
        return profile != null ? profile.get(key) : null;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean getUnsubscribeTexting() {
        return unsubscribeTexting;
    }

    public boolean getUnsubscribeEmail() {
        return unsubscribeEmail;
    }

    public boolean isMobileNumberQualified() {
        return mobileNumberQualified;
    }

    public boolean isEmailQualified() {
        return emailQualified;
    }

    /** Whether the profile field [key] holds a verified contact; only "mobileNumber" and "email" can. */
    public boolean isQualified(@Nullable String key) {
        // equals is called on the constant, so a null key falls through every check and gives
        // false instead of throwing.
        if ("mobileNumber".equals(key)) return mobileNumberQualified;
        if ("email".equals(key)) return emailQualified;
        return false;
    }
}
