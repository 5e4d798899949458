/*
 * Four form callbacks that name the form by its message id rather than by a list item, as
 * OnFormActionListener does.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview;

import java.util.Map;

import io.channel.plugin.android.model.entity.Form;

/**
 * What a message's form reports, keyed by the message id; values and errors are keyed by the
 * field's index.
 */
public interface OnFormContentActionListener {
    void onFormValuesChange(String messageId, Map<Integer, Object> values);

    void onSubmitForm(String messageId, Form form);

    void onRetryForm(String messageId);

    /**
     * fieldIndex uses the same index as the map keys.
     */
    void onFormErrorReset(String messageId, int fieldIndex);
}
