/*
 * Lists the kinds of content a chat screen opens. Only one kind exists.
 */
package com.dordavel.channel.plugin.android.activity.common.chat;

/**
 * What a chat screen opens: a chat of the user with the team.
 */
public enum ChatContentType {
    USER_CHAT
}
