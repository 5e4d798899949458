/*
 * An Activity with no UI that passes its launching intent to NotificationIntentHandler and
 * finishes at once.
 */
package com.dordavel.channel.plugin.android.push;

import android.app.Activity;
import android.os.Bundle;

/**
 * The target of a push notification tap from Android 12 on, where a notification may no longer
 * start activities through a broadcast receiver. It shows nothing: it hands the tap on and
 * finishes.
 */
public class TransparentNotificationTrampolineActivity31 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationIntentHandler.handleNotificationIntent(this, getIntent());
        // Finishes right away, so this activity does not stay in the back stack after the handler
        // has started the host app.
        finish();
    }
}
