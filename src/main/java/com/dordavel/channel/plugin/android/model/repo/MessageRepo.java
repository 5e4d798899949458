/*
 * Wraps the one message an answer carries; it is null when the field is absent.
 */
package com.dordavel.channel.plugin.android.model.repo;

import com.dordavel.channel.plugin.android.model.rest.Message;

public class MessageRepo {
    private Message message;

    public Message getMessage() {
        return message;
    }
}
