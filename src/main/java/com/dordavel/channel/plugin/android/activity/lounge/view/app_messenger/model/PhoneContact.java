/*
 * A Contact whose title is its number and whose icon is the call drawable. doAction hands the
 * number to onCallClick.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.model.entity.Contact;

/**
 * The channel's phone number as a way to reach it: a tap calls it.
 */
public class PhoneContact implements Contact {
    private final String phoneNumber;

    public PhoneContact(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getTitle() {
        // The number is also the title, which the lounge button uses as its content description.
        return phoneNumber;
    }

    @Override
    public void setIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.ch_icon_call);
    }

    @Override
    public void doAction(@Nullable OnIntegrationClickListener listener) {
        // This only passes the number on. Dialing is up to the listener, and a null listener makes
        // a tap do nothing.
        if (listener != null) listener.onCallClick(phoneNumber);
    }
}
