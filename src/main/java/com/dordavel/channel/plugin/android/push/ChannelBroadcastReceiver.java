/*
 * Receives notification click broadcasts and passes those carrying the push-click action to
 * NotificationIntentHandler; NotificationFactory targets this receiver with that action before
 * Android 12.
 */
package com.dordavel.channel.plugin.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChannelBroadcastReceiver extends BroadcastReceiver {
    static final String ACTION_CHANNEL_PLUGIN_PUSH_CLICK = "com.dordavel.channel.plugin.android.push.CHANNEL_PUSH_CLICK";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;

        if (ACTION_CHANNEL_PLUGIN_PUSH_CLICK.equals(intent.getAction())) {
            NotificationIntentHandler.handleNotificationIntent(context, intent);
        }
    }
}
