/*
 * The same four form events as OnFormContentActionListener, but naming the form by its
 * ChatMessageItem instead of a message id.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.viewholder;

import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem;

import io.channel.plugin.android.model.entity.Form;

import java.util.Map;

/**
 * A message form's events, for the row's item.
 */
public interface OnFormActionListener {
    void onFormValuesChange(ChatMessageItem item, Map<Integer, Object> values);

    void onSubmitForm(ChatMessageItem item, Form form);

    void onRetryForm(ChatMessageItem item);

    /**
     * fieldIndex is the key whose error is reset.
     */
    void onFormErrorReset(ChatMessageItem item, int fieldIndex);
}
