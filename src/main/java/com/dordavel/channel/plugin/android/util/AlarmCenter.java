/*
 * Plays the device's default notification sound for a limited time.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Rings the notification sound for a new message.
 */
public class AlarmCenter {

    /**
     * Plays the default notification sound and stops it after durationMillis at the latest.
     */
    public static void alarm(Context context, long durationMillis) {
        // Takes the application context rather than the one passed in.
        Ringtone ringtone = RingtoneManager.getRingtone(context.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone returns null when no sound can be loaded, and then nothing plays.
        if (ringtone == null) {
            return;
        }
        ringtone.play();
        // The stop is posted to the main looper, so it runs durationMillis later whatever thread
        // called.
        new Handler(Looper.getMainLooper()).postDelayed(ringtone::stop, durationMillis);
    }
}
