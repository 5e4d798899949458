/*
 * Reads this device's Android id.
 */
package com.dordavel.channel.plugin.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * This device's id for the app (Settings.Secure.ANDROID_ID).
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // String.valueOf turns a null id into the text "null", never null.
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
