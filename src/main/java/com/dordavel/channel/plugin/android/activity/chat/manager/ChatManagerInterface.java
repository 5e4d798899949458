/*
 * The contract between the chat screen and its send queue: the screen registers listeners for
 * changes of send state, reads the pending rows, and hands over texts one at a time or files as a
 * batch. remove and resend act on an item already in the queue.
 */
package com.dordavel.channel.plugin.android.activity.chat.manager;

import com.dordavel.channel.plugin.android.activity.chat.listener.chatmanager.OnMessageSendStateChangeListener;
import com.dordavel.channel.plugin.android.activity.chat.model.SendFileItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem;

import java.util.List;

/**
 * A chat's send queue as its screen uses it.
 */
public interface ChatManagerInterface {
    void attachListener(OnMessageSendStateChangeListener listener);

    void detachListener(OnMessageSendStateChangeListener listener);

    /**
     * The rows of the queue to show: texts being sent or failed, the file being uploaded and the
     * files that failed.
     */
    List<SendItem> getUnsentItems();

    void sendMessage(SendTextItem item);

    void sendMessages(List<SendFileItem> items);

    void cancelRecentSendingFile();

    void remove(SendItem item);

    void resend(SendItem item);
}
