/*
 * Stores the application context rather than the one given, so the static reference never holds an
 * Activity. get returns null until set runs.
 */
package com.dordavel.channel.plugin.android.global;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * The application context, for the few helpers that are called without one. The SDK's start
 * sets it.
 */
public class ContextHolder {
    @Nullable
    private static volatile Context context;

    public static void set(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    @Nullable
    public static Context get() {
        return context;
    }
}
