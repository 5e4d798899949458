/*
 * Groups the parts of one chat's answer in a single object, each read through its own getter. No
 * field has a default, so any part the answer leaves out, the managers list included, reads as
 * null and must be checked before use.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;
import com.dordavel.channel.plugin.android.model.rest.UserChat;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Manager;

/**
 * One chat with the user's session, its latest message and the people in it.
 */
public class UserChatRepo {
    private UserChat userChat;
    private Session session;
    private Message message;
    private List<Manager> managers;
    private Bot bot;

    public UserChat getUserChat() {
        return userChat;
    }

    public Session getSession() {
        return session;
    }

    public Message getMessage() {
        return message;
    }

    public List<Manager> getManagers() {
        return managers;
    }

    public Bot getBot() {
        return bot;
    }
}
