/*
 * Contacts call one of these from doAction. Only the link may be null.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger;

import androidx.annotation.Nullable;

/**
 * Gets a tap on a way to reach the channel: a link, a phone number, or another messenger by name.
 */
public interface OnIntegrationClickListener {
    void onLinkClick(@Nullable String link);

    void onCallClick(String number);

    void onMessengerClick(String name);
}
