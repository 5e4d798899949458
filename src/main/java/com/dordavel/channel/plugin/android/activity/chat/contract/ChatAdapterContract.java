/*
 * Splits the chat list into two sides: Model, which the presenter calls to change rows, and View,
 * which the list calls back when its own buttons are tapped. Server messages arrive as Message,
 * local rows as MessageItem or SendItem, and form state is tracked per ChatMessageItem.
 */
package com.dordavel.channel.plugin.android.activity.chat.contract;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.model.ChatLanguageChangeLogItem;
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.SendItem;
import com.dordavel.channel.plugin.android.model.etc.Typing;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Session;

import io.channel.plugin.android.feature.chat.enumerate.FormState;
import io.channel.plugin.android.feature.chat.enumerate.MessageItemUpdateResult;
import io.channel.plugin.android.model.api.WorkflowButton;

import java.util.List;
import java.util.Map;

/**
 * The chat list: the presenter fills the model, and the view side hears the taps on the rows that
 * are the list's own.
 */
public interface ChatAdapterContract {

    interface Model {
        /**
         * Replaces the list with the newest page, the unsent items after it. Unread messages,
         * newer than the session's readAt, get a divider above them.
         */
        void setMessages(List<Message> messages, List<SendItem> unsentItems, @Nullable Session session, @Nullable String next);

        /**
         * Adds an older page; without a next key the start of the chat is reached.
         */
        void addMessages(List<Message> messages, @Nullable Session session, @Nullable String next);

        void addMessageItem(MessageItem item);

        /**
         * Adds or replaces the message; an unsent item with its request id goes.
         */
        void addMessage(Message message);

        /**
         * Replaces a listed message; NEWEST for one not listed yet, which the caller then adds.
         */
        MessageItemUpdateResult updateMessage(Message message);

        /**
         * removeMessageItem and updateItem work on rows already listed, by item, and return
         * nothing, unlike updateMessage.
         */
        void removeMessageItem(MessageItem item);

        void updateItem(MessageItem item);

        void upsertTyping(Typing typing);

        void removeTyping(Typing typing);

        /**
         * One flag for the handling buttons, not one per message.
         */
        void updateHandlingButtonClicked(boolean clicked);

        void setShouldFocusFormMessageId(String messageId);

        /**
         * errors may be null, as may the values in updateCachedFormValues. Both maps use Integer
         * keys, which OnFormContentActionListener describes as field indexes.
         */
        void setFormErrors(ChatMessageItem item, @Nullable Map<Integer, String> errors);

        void setFormState(ChatMessageItem item, FormState formState);

        void updateCachedFormValues(ChatMessageItem item, @Nullable Map<Integer, Object> values);
    }

    /**
     * Only two taps reach this side: a workflow handling button, with the button pressed, and a
     * language change log row, with its item.
     */
    interface View {
        void onHandlingButtonClick(WorkflowButton button);

        void onLanguageChangeClick(ChatLanguageChangeLogItem item);
    }
}
