/*
 * Nothing in the class assigns the fields, so they hold whatever the parser put there. Any field
 * missing from the answer stays null, and appMessengers has no empty default, unlike the lounge
 * lists.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.AppMessenger;
import com.dordavel.channel.plugin.android.model.rest.User;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.Channel;
import io.channel.plugin.android.model.api.WorkflowEntry;

/**
 * The boot answer: the channel, the (possibly new) user, the session token every later request
 * carries, the channel's default bot, the messengers it can be reached on and the workflow that
 * the plugin starts new chats with, if any.
 */
public class BootRepo {
    private Channel channel;
    private User user;
    private String jwt;
    private Bot bot;
    private List<AppMessenger> appMessengers;
    private WorkflowEntry workflowEntry;

    public Channel getChannel() {
        return channel;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returned as received; this class neither checks nor decodes it.
     */
    public String getJwt() {
        return jwt;
    }

    public Bot getBot() {
        return bot;
    }

    public List<AppMessenger> getAppMessengers() {
        return appMessengers;
    }

    public WorkflowEntry getWorkflowEntry() {
        return workflowEntry;
    }
}
