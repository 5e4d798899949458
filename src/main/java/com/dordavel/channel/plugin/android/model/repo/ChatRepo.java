/*
 * Only getChat is offered; chat is null when the answer lacks it.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.UserChat;

/**
 * The answer to creating a chat.
 */
public class ChatRepo {
    private UserChat chat;

    public UserChat getChat() {
        return chat;
    }
}
