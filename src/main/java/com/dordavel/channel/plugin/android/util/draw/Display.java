/*
 * Reads screen facts: the width in pixels from a given context, and whether the keyguard is
 * locked, using the context held by ContextHolder.
 */
package com.dordavel.channel.plugin.android.util.draw;

import android.app.KeyguardManager;
import android.content.Context;

import com.dordavel.channel.plugin.android.global.ContextHolder;

public class Display {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Whether the lock screen is showing.
     */
    public static boolean isLocked() {
        // The held context may be absent, so each step is guarded.
        Context context = ContextHolder.get();
        // With no context or no keyguard service the result is false rather than an exception.
        KeyguardManager keyguard = context == null
                ? null
                : (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isKeyguardLocked();
    }
}
