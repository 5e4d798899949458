/*
 * Holds one page of chats with their sessions, messages, managers and bots as separate flat lists,
 * so a caller joins them itself; messages, for one, carry getChatId to match. The lists have no
 * defaults and read as null when absent, unlike the empty lists of the message and lounge answers.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;
import com.dordavel.channel.plugin.android.model.rest.UserChat;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Manager;

/**
 * A page of the user's chats with their sessions, latest messages and people; [next] is the
 * cursor of the following page, null on the last.
 */
public class UserChatsRepo {
    private String next;
    private List<UserChat> userChats;
    private List<Session> sessions;
    private List<Message> messages;
    private List<Manager> managers;
    private List<Bot> bots;

    public String getNext() {
        return next;
    }

    public List<UserChat> getUserChats() {
        return userChats;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public List<Manager> getManagers() {
        return managers;
    }

    public List<Bot> getBots() {
        return bots;
    }
}
