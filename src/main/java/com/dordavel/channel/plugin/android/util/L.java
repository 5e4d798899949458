/*
 * Writes debug and error logs under one tag.
 */
package com.dordavel.channel.plugin.android.util;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * The SDK's log, under one tag.
 */
public class L {
    private static final String TAG = "ChannelPlugin";

    public static void d(@Nullable String message) {
        // String.valueOf logs null as "null" instead of handing null to Log.
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(@Nullable String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
