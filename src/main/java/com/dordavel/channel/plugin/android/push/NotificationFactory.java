/*
 * Builds the plugin's push notification: createBuilder fills in text, icons, title and a tap
 * intent, and returns null when the message is empty. The tap intent wraps the host app's launch
 * intent and reaches either the trampoline activity or ChannelBroadcastReceiver, depending on the
 * Android version. On Android 8+ the builder is bound to the "ChannelIO" channel that
 * ChannelPushManager checks before showing.
 */
package com.dordavel.channel.plugin.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dordavel.channel.plugin.android.R;

public class NotificationFactory {

    @Nullable
    static NotificationCompat.Builder createPushMessage(Context context, PushData pushData) {
        NotificationCompat.Builder builder = createBuilder(context, pushData);

        return builder;
    }

    /**
     * Title order: the notification_title string if non-empty, else the app label resource, else
     * notification_default_title; labelRes is 0 when the label is not a resource, which selects
     * the default.
     */
    private static String getNotificationTitle(Context context) {
        String notificationTitle = context.getString(R.string.notification_title);
        if (!TextUtils.isEmpty(notificationTitle)) return notificationTitle;

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? context.getString(R.string.notification_default_title) : context.getString(stringId);
    }

    /**
     * An empty or null message yields no builder, so ChannelPushManager shows nothing. The large
     * icon set here is the default that ChannelPushManager may replace with the avatar.
     */
    @Nullable
    private static NotificationCompat.Builder createBuilder(Context context, PushData pushData) {
        String message = pushData.getMessage();
        if (TextUtils.isEmpty(message)) return null;

        NotificationCompat.Builder builder = initBuilder(context);
        builder.setSmallIcon(R.drawable.ch_push_icon)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                context.getResources(),
                                R.drawable.ch_push_large_icon
                        )
                )
                .setContentTitle(getNotificationTitle(context))
                .setContentText(message)
                .setContentIntent(getContentIntent(context, pushData))
                .setAutoCancel(true)
                .setStyle(getBigTextStyle(message))
                .setDefaults(Notification.DEFAULT_ALL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        return builder;
    }

    /**
     * Uses the channel-aware constructor only when the OS is 8+ and the linked support library has
     * that constructor. Creating a channel whose id already exists does not reset the importance
     * the user chose. Otherwise it falls back to the single-argument constructor.
     */
    private static NotificationCompat.Builder initBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isOreoSupportLibrary()) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationChannel channel = new NotificationChannel(
                        "ChannelIO",
                        "ChannelIO",
                        NotificationManager.IMPORTANCE_HIGH
                );
                notificationManager.createNotificationChannel(channel);

                return new NotificationCompat.Builder(context, channel.getId());
            }
        }

        return new NotificationCompat.Builder(context);
    }

    /**
     * Detects by reflection whether NotificationCompat.Builder has the (Context, String)
     * constructor.
     */
    private static boolean isOreoSupportLibrary() {
        try {
            NotificationCompat.Builder.class.getConstructor(Context.class, String.class);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * On Android 12+ the tap opens TransparentNotificationTrampolineActivity31 directly with an
     * immutable PendingIntent, since the platform requires an explicit mutability flag there.
     * Earlier versions send a broadcast with the push-click action to ChannelBroadcastReceiver.
     * The fixed request code 999998 together with FLAG_UPDATE_CURRENT means each new notification
     * rewrites the extras of the same PendingIntent.
     */
    private static PendingIntent getContentIntent(Context context, PushData pushData) {
        Intent contentIntent = new Intent(ChannelBroadcastReceiver.ACTION_CHANNEL_PLUGIN_PUSH_CLICK)
                .putExtra("host_app_intent", getHostAppIntent(context, pushData));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contentIntent.setComponent(
                    new ComponentName(context, TransparentNotificationTrampolineActivity31.class)
            );

            return PendingIntent.getActivity(
                    context,
                    999998,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        } else {
            contentIntent.setComponent(
                    new ComponentName(context, ChannelBroadcastReceiver.class)
            );

            return PendingIntent.getBroadcast(
                    context,
                    999998,
                    contentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );
        }
    }

    /**
     * Starts from the app's launch intent and adds the channel, person and chat ids from the push;
     * if the package has no launch intent, an empty intent without extras is used. NEW_TASK with
     * CLEAR_TASK replaces any existing task of the app.
     */
    private static Intent getHostAppIntent(Context context, PushData pushData) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            intent = new Intent();
        } else {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.putExtra("channelId", pushData.getChannelId());
            intent.putExtra("personType", pushData.getPersonType());
            intent.putExtra("personId", pushData.getPersonId());
            intent.putExtra("chatId", pushData.getChatId());
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        return intent;
    }

    private static NotificationCompat.BigTextStyle getBigTextStyle(String message) {
        return new NotificationCompat.BigTextStyle().bigText(message);
    }
}
