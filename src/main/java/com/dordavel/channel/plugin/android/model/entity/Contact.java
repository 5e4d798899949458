/*
 * Lets the lounge home handle every kind of contact alike: it reads the title, has the contact
 * fill an icon view, and on a tap calls doAction, which must cope with a null listener.
 */
package com.dordavel.channel.plugin.android.model.entity;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;

/**
 * A way to reach the channel offered on the lounge home: another messenger, a link, or a phone call.
 */
public interface Contact {
    String getTitle();

    void setIcon(ImageView imageView);

    void doAction(@Nullable OnIntegrationClickListener listener);
}
