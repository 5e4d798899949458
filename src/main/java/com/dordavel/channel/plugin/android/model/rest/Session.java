/*
 * Holds one person's read state in one chat, as it comes from a server answer. It has no setters
 * and only exposes the fields through getters.
 */
package com.dordavel.channel.plugin.android.model.rest;

/**
 * One person's place in a chat: how much of it they have read.
 */
public class Session {
    private String id;
    private String chatId;
    private String personType;
    private Long readAt;
    /**
     * Plain ints, so an alert or unread value that is never set reads as 0, unlike readAt, which
     * can be null.
     */
    private int alert;
    private int unread;

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getPersonType() {
        return personType;
    }

    /** When the person last read the chat, in epoch milliseconds; null if never. */
    public Long getReadAt() {
        return readAt;
    }

    public int getAlert() {
        return alert;
    }

    public int getUnread() {
        return unread;
    }
}
