/*
 * Holds one user chat as the server sends it, together with its nested Handling. getHandlingType
 * reads through Handling so callers need no null check of their own. Every field is set from the
 * answer and only read here.
 */
package com.dordavel.channel.plugin.android.model.rest;

import java.util.List;

import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.api.WorkflowButton;

/**
 * A chat of the user with the channel. [version] grows with every change, so an older copy can be
 * told from a newer one.
 */
public class UserChat {
    private String id;
    private String channelId;
    private String userId;
    /**
     * For example, of two copies with the same id, the one with version 7 is newer than the one
     * with version 5.
     */
    private long version;
    private String state;
    /**
     * May be absent. getHandlingType guards against that case.
     */
    private Handling handling;
    private String assigneeId;
    private String teamId;
    private List<WorkflowButton> workflowButtons;
    private long updatedAt;

    public String getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getUserId() {
        return userId;
    }

    public long getVersion() {
        return version;
    }

    /** "opened", "closed", ... */
    public String getState() {
        return state;
    }

    public Handling getHandling() {
        return handling;
    }

    /** Who or what handles the chat now ("alf", "followUpMandatory", ...); null when no one. */
    public String getHandlingType() {
        // Gives null both when there is no handling object and when the handling has no type.
        return handling != null ? handling.getType() : null;
    }

    public String getAssigneeId() {
        return assigneeId;
    }

    public String getTeamId() {
        return teamId;
    }

    public List<WorkflowButton> getWorkflowButtons() {
        return workflowButtons;
    }

    /** Epoch milliseconds of the last change. */
    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Who handles the chat: a type string, plus a bot for the bot-handled type.
     */
    public static class Handling {
        private String type;
        private Bot bot;

        public String getType() {
            return type;
        }

        /** The bot that answers while [type] is "alf". */
        public Bot getBot() {
            return bot;
        }
    }
}
