/*
 * Decides whether incoming push data belongs to this plugin, shows it as a system notification and
 * keeps the device token in sync with the server. Map payloads are copied into a Bundle so both
 * entry points share one path: receivePushNotification checks the recipient, sendNotification
 * builds through NotificationFactory, and the private overload reports receipt. PrefSupervisor
 * holds the shared state: the JWT, the device token, the last token sent and the latest booted
 * user id.
 */
package com.dordavel.channel.plugin.android.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dordavel.channel.plugin.android.enumerate.ActionType;
import com.dordavel.channel.plugin.android.global.Api;
import com.dordavel.channel.plugin.android.global.PrefSupervisor;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.repo.EmptyRepo;
import com.dordavel.channel.plugin.android.network.RestSubscriber;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.dordavel.channel.plugin.android.util.CompareUtils;
import com.dordavel.channel.plugin.android.util.DeviceUtils;
import com.dordavel.channel.plugin.android.util.ImageUtils;
import com.dordavel.channel.plugin.android.util.L;
import com.dordavel.channel.plugin.android.util.RequestUtils;
import com.annimon.stream.Optional;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ChannelPushManager {
    /**
     * Equals 1073741823 (1024³ − 1); every notification uses this one id, so a new push replaces
     * the previous one and clearNotification removes it.
     */
    private static final int NOTIFICATION_ID = 1024 * 1024 * 1024 - 1;

    /**
     * Copies each entry as a string extra so map and Bundle callers reach the same checks; a null
     * map throws on entrySet.
     */
    private static Bundle convertMessageMapToBundle(Map<String, String> message) {
        Bundle bundle = new Bundle();
        Set<Map.Entry<String, String>> entrySet = message.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        return bundle;
    }

    public static boolean isChannelPushNotification(Map<String, String> message) {
        return isChannelPushNotification(
                convertMessageMapToBundle(message)
        );
    }

    /**
     * A null bundle is not a plugin message; otherwise PushData decides from the message contents.
     */
    public static boolean isChannelPushNotification(Bundle message) {
        if (message == null) return false;

        PushData pushData = new PushData(message);

        return pushData.isChannelPluginMessage();
    }

    /**
     * Sends the token only when a JWT exists and the stored token is non-empty and differs from
     * the last one sent. Success stores it as sent, so a repeat call with the same token makes no
     * request.
     */
    public static void registerPushToken(@Nullable final Context context) {
        final String jwt = PrefSupervisor.getJwt(context);
        if (context == null || jwt == null) return;

        final String token = PrefSupervisor.getDeviceToken(context);
        final String sentToken = PrefSupervisor.getSentDeviceToken(context);
        if (TextUtils.isEmpty(token) || CompareUtils.isSame(token, sentToken)) return;

        RequestBody requestBody = RequestUtils.form()
                .set("key", String.format("android-%s", DeviceUtils.getDeviceId(context)))
                .set("token", token)
                .create();

        Api.sendToken(requestBody, jwt)
                .cancelBy(ActionType.SHUTDOWN)
                .run(new RestSubscriber<EmptyRepo>() {
                    @Override
                    public void onSuccess(@NonNull EmptyRepo empty) {
                        PrefSupervisor.setSentDeviceToken(context, token);
                    }
                });
    }

    /**
     * Asks the server to drop this device's token when a JWT exists, then clears the sent-token
     * record regardless, so the next registerPushToken sends the token again even if the delete
     * failed.
     */
    public static void deregisterPushToken(Context context) {
        final String jwt = PrefSupervisor.getJwt(context);

        if (jwt != null) {
            Api.getApi()
                    .deleteToken(
                            SettingsStore.get().language.get().toString()
                            , String.format("android-%s", DeviceUtils.getDeviceId(context))
                            , jwt
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RestSubscriber());
        }
        PrefSupervisor.setSentDeviceToken(context, null);
    }

    public static void receivePushNotification(Context context, Map<String, String> message) {
        receivePushNotification(
                context,
                convertMessageMapToBundle(message)
        );
    }

    /**
     * Acts only on payloads with personType "user" and a non-null personId and chatId. If personId
     * is the latest booted user, the notification is shown and, when sending was allowed, receipt
     * is reported; for any other person the server is asked to delete this device's token for that
     * person.
     */
    public static void receivePushNotification(Context context, Bundle message) {
        String personType = message.getString("personType");
        String personId = message.getString("personId");
        String chatId = message.getString("chatId");
        if (!("user".equals(personType) && personId != null && chatId != null)) return;

        if (personId.equals(PrefSupervisor.getLatestBootedUserId(context))) {
            if (sendNotification(context, message)) {
                receivePushNotification(context, chatId);
            }
        } else {
            Api.deleteToken(
                    String.format("android-%s", DeviceUtils.getDeviceId(context)),
                    personId
            ).run();
        }
    }

    /**
     * Returns false when app notifications are off, or on Android 8+ when the "ChannelIO" channel
     * exists with IMPORTANCE_NONE; a channel not yet created counts as allowed, since
     * NotificationFactory creates it while building.
     */
    private static boolean canSendNotification(Context context) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);

        if (!manager.areNotificationsEnabled()) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel
                    = manager.getNotificationChannel("ChannelIO");
            if (channel != null) {
                return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }

        return true;
    }

    /**
     * The result depends only on canSendNotification; it stays true when NotificationFactory
     * returns no builder because the message is empty, and in that case nothing is shown.
     */
    private static boolean sendNotification(Context context, Bundle message) {
        if (!canSendNotification(context)) return false;

        PushData pushData = new PushData(message);

        NotificationCompat.Builder builder = NotificationFactory.createPushMessage(context, pushData);

        if (builder != null) {
            // Replaces the default large icon with a circular avatar, blocking up to 3000 ms for
            // the download; a missing URL, a null bitmap, a timeout or a load failure is logged
            // and the default icon stays.
            try {
                String avatarUrl = pushData.getAvatarUrl();
                if (avatarUrl == null) throw new Exception("avatar url is null");

                Bitmap avatarBitmap = GlideManager.withBitmap(context)
                                .load(avatarUrl)
                                .get(3000, TimeUnit.MILLISECONDS);
                if (avatarBitmap == null) throw new Exception("avatar bitmap is null");

                builder.setLargeIcon(ImageUtils.getCircularBitmap(avatarBitmap));
            } catch (Exception e) {
                L.e(e.getMessage());
            }

            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        }

        return true;
    }

    /**
     * Reports receipt of the chat's push to the server on an IO thread; nothing is sent when the
     * context or the JWT is null.
     */
    private static void receivePushNotification(Context context, String chatId) {
        final String jwt = Optional.ofNullable(context)
                .map(PrefSupervisor::getJwt)
                .orElse(null);

        if (jwt != null) {
            Api.getApi()
                    .receivePushNotification(chatId, jwt)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new RestSubscriber());
        }
    }

    /**
     * Cancels the single shared notification id; any exception is logged rather than thrown.
     */
    static void clearNotification(Context context) {
        try {
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            L.e(e.getMessage());
        }
    }
}
