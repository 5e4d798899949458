/*
 * One callback that carries both the message id and the pressed button's Action.
 */
package com.dordavel.channel.plugin.android.activity.chat.listener.contentview;

import io.channel.plugin.android.model.api.Action;

/**
 * A click on a message's link button, with the message it belongs to.
 */
public interface OnActionButtonContentActionListener {
    void onActionButtonClick(String messageId, Action action);
}
