/*
 * Holds one emoji reaction as read from a server answer. getCount derives its number from the
 * person keys, so a missing list counts as 0 rather than failing.
 */
package com.dordavel.channel.plugin.android.model.rest;

import java.util.List;

/**
 * One emoji put on a message, by name ("thumbsup"), and who put it.
 */
public class Reaction {
    private String emojiName;
    private List<String> personKeys;

    public String getEmojiName() {
        return emojiName;
    }

    public List<String> getPersonKeys() {
        return personKeys;
    }

    public int getCount() {
        return personKeys != null ? personKeys.size() : 0;
    }
}
