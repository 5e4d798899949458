/*
 * Opens links in the browser and numbers in the dialer through intents.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dordavel.channel.plugin.android.enumerate.LinkType;

/**
 * Hands links and phone numbers to the apps that open them.
 */
public class Executor {

    public static void executeLinkAction(Context context, String url, LinkType linkType) {
        // Every link type, known or not, falls through to the external browser.
        switch (linkType) {
            case URL:
            default:
                openExternalBrowser(context, url);
        }
    }

    public static void openExternalBrowser(Context context, String url) {
        // IntentUtils adds NEW_TASK when the context isn't an activity.
        IntentUtils.setUrl(context, url).startActivity();
    }

    /**
     * Whether the device can place a phone call.
     */
    public static boolean canCall(Context context) {
        // Checks only the telephony feature, not whether any dialer app is installed.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * Opens the dialer with the number.
     */
    public static void openCall(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        // Always added, so any context can start the dialer, not just an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
