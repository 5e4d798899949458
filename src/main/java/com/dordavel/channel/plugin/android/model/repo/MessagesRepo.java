/*
 * The messages list starts empty, so a page without the field iterates as empty. next has no
 * default and stays null when the answer omits it.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a chat's messages; [next] is the cursor of the older page, null at the chat's start.
 */
public class MessagesRepo {
    private List<Message> messages = new ArrayList<>();
    private String next;

    public List<Message> getMessages() {
        return messages;
    }

    public String getNext() {
        return next;
    }
}
