/*
 * Thin static wrapper over one private SharedPreferences file: every getter and setter opens it
 * through the application context and touches a single key. Setters use apply, which updates
 * memory at once and writes to disk in the background, so a get right after a set already sees the
 * new value.
 */
package com.dordavel.channel.plugin.android.global;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * What the SDK keeps between runs, in its own shared preferences.
 */
public class PrefSupervisor {
    private static final String PREFERENCES = "ch_plugin_preferences";
    private static final String JWT = "jwt";
    private static final String DEVICE_TOKEN = "deviceToken";
    private static final String SENT_DEVICE_TOKEN = "sentDeviceToken";
    private static final String LATEST_BOOTED_USER_ID = "latestBootedUserId";
    private static final String POPUP_ALARM = "popupAlarm";
    private static final String TRANSLATE_OPTION = "translateOption";

    private static SharedPreferences preferences(Context context) {
        // Going through the application context means every caller, Activity or not, reaches the
        // same file.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Nullable
    public static String getJwt(Context context) {
        // Null when nothing was ever stored or the value was set to null.
        return preferences(context).getString(JWT, null);
    }

    public static void setJwt(Context context, @Nullable String jwt) {
        // A null JWT removes the key, so getJwt returns null again.
        preferences(context).edit().putString(JWT, jwt).apply();
    }

    @Nullable
    public static String getDeviceToken(Context context) {
        return preferences(context).getString(DEVICE_TOKEN, null);
    }

    public static void setDeviceToken(Context context, @Nullable String token) {
        preferences(context).edit().putString(DEVICE_TOKEN, token).apply();
    }

    @Nullable
    public static String getSentDeviceToken(Context context) {
        return preferences(context).getString(SENT_DEVICE_TOKEN, null);
    }

    public static void setSentDeviceToken(Context context, @Nullable String token) {
        preferences(context).edit().putString(SENT_DEVICE_TOKEN, token).apply();
    }

    @Nullable
    public static String getLatestBootedUserId(Context context) {
        return preferences(context).getString(LATEST_BOOTED_USER_ID, null);
    }

    public static void setLatestBootedUserId(Context context, @Nullable String userId) {
        // As with every string setter here, null clears the stored value.
        preferences(context).edit().putString(LATEST_BOOTED_USER_ID, userId).apply();
    }

    public static boolean isEnabledPopupAlarm(Context context) {
        // Defaults to true, so the popup alarm stays on until it is explicitly turned off.
        return preferences(context).getBoolean(POPUP_ALARM, true);
    }

    public static void setPopupAlarm(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(POPUP_ALARM, enabled).apply();
    }

    public static boolean isEnabledTranslateOption(Context context) {
        // This option also defaults to true when it was never set.
        return preferences(context).getBoolean(TRANSLATE_OPTION, true);
    }

    public static void setTranslateOption(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(TRANSLATE_OPTION, enabled).apply();
    }
}
