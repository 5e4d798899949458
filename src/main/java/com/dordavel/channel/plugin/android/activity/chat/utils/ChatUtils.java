/*
 * Builds the chat screen's starter with only the page extra set.
 */
package com.dordavel.channel.plugin.android.activity.chat.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.chat.ChatActivity;
import com.dordavel.channel.plugin.android.util.IntentUtils;

/**
 * Starts the chat screen. Extras it reads: "chatId" (an existing chat; without one a chat is
 * created), "workflowId" with "EXTRA_ENTERED_FROM_OPEN_WORKFLOW" (a chat started by a workflow),
 * "chatPresetMessage" (text put in the input), "EXTRA_ACTION" (an action of a message to run once
 * the chat is loaded) and "page".
 */
public class ChatUtils {

    public static IntentUtils.Starter createChatActivityIntent(Context context, @Nullable String page) {
        // Returns the starter without starting it, so the caller can chain putExtra for the other
        // extras; a null page is put as it is.
        return IntentUtils.setNextActivity(context, ChatActivity.class).putExtra("page", page);
    }
}
