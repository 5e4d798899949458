/*
 * Holds one typing event. create builds the user's own event, withAction copies an event with
 * another action, and getProfileEntity looks up who is typing. No field has a setter except
 * createdAt, which stays 0 until setCreatedAt is called.
 */
package com.dordavel.channel.plugin.android.model.etc;

import com.dordavel.channel.plugin.android.model.rest.User;
import com.dordavel.channel.plugin.android.store.UserStore;

import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.selector.ProfileSelector;

/**
 * Someone starting ("start") or stopping ("stop") to type in a chat, sent and received over the
 * socket. [createdAt] is when it was received, in epoch milliseconds.
 */
public class Typing {
    private String action;
    private String chatId;
    private String personType;
    private String personId;
    private long createdAt;

    /** The user's own typing in [chatId]. */
    public static Typing create(String action, String chatId) {
        // Reads the current user from UserStore at the time of the call. With no user yet,
        // personId stays null while personType is still "user".
        User user = UserStore.get().user.get();
        // createdAt is left at 0 here; it changes only through setCreatedAt.
        Typing typing = new Typing();
        typing.action = action;
        typing.chatId = chatId;
        typing.personType = "user";
        typing.personId = user != null ? user.getId() : null;
        return typing;
    }

    /** The same typing (chat, person, time) with another action. */
    public Typing withAction(String action) {
        // Builds a new object rather than changing this one, so an event held elsewhere keeps its
        // action. Example: a "start" copied with "stop" keeps its chat, person and createdAt.
        Typing typing = new Typing();
        typing.action = action;
        typing.chatId = chatId;
        typing.personType = personType;
        typing.personId = personId;
        typing.createdAt = createdAt;
        return typing;
    }

    public String getAction() {
        return action;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPersonId() {
        return personId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /** The manager or bot who types, else the channel. */
    public ProfileEntity getProfileEntity() {
        return ProfileSelector.getProfile(personType, personId);
    }
}
