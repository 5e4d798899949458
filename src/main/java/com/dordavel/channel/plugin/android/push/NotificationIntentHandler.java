/*
 * Runs when a push notification is tapped. It clears the notification, starts the host app's
 * intent carried as an extra, and then opens the chat named by that intent unless the listener
 * claims the tap.
 */
package com.dordavel.channel.plugin.android.push;

import android.content.Context;
import android.content.Intent;

import com.dordavel.channel.plugin.android.ChannelIO;
import com.dordavel.channel.plugin.android.global.Const;
import com.dordavel.channel.plugin.android.open.listener.ChannelPluginListener;

/**
 * Handles a tap on the push notification: it opens the host app and then the pushed chat in the
 * messenger, unless the host's listener takes the chat itself.
 */
class NotificationIntentHandler {

    static void handleNotificationIntent(Context context, Intent intent) {
        // Cleared first, so the notification goes away even when the early return below skips
        // everything else.
        ChannelPushManager.clearNotification(context);

        Intent hostAppIntent = intent.getParcelableExtra(Const.EXTRA_HOST_APP_INTENT);
        // An app without a launch intent forwards an empty intent: there is nothing to open.
        if (hostAppIntent == null || hostAppIntent.getComponent() == null) return;
        // The host app is started before the chat, so the chat opens on top of it.
        context.startActivity(hostAppIntent);

        String chatId = hostAppIntent.getStringExtra(Const.EXTRA_CHAT_ID);
        ChannelPluginListener listener = ChannelIO.getListener();
        // A missing chat id ends here. A listener that returns true has handled the chat, so the
        // messenger does not open it.
        if (chatId == null || (listener != null && listener.onPushNotificationClicked(chatId))) return;

        ChannelIO.openChat(context, chatId);
    }
}
