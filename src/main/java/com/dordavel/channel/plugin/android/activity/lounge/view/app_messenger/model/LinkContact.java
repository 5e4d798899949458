/*
 * A Contact whose title is its link and whose icon is the home drawable. doAction hands that link
 * to onLinkClick.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.model;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener;
import com.dordavel.channel.plugin.android.model.entity.Contact;

/**
 * The channel's homepage as a way to reach it: a tap hands on its link.
 */
public class LinkContact implements Contact {
    private final String link;

    public LinkContact(String link) {
        this.link = link;
    }

    @Override
    public String getTitle() {
        // The link doubles as the title, so the lounge button's content description reads out the
        // link itself.
        return link;
    }

    @Override
    public void setIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.ch_icon_home);
    }

    @Override
    public void doAction(@Nullable OnIntegrationClickListener listener) {
        // A null listener makes a tap do nothing.
        if (listener != null) listener.onLinkClick(link);
    }
}
