/*
 * Builds one tap target from a Contact when it is constructed. The contact puts its icon into one
 * of two image views and supplies the accessibility text and the click action.
 */
package com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewLoungeAppBinding;
import com.dordavel.channel.plugin.android.model.entity.Contact;
import com.dordavel.channel.plugin.android.model.rest.AppMessenger;

/**
 * A round button of one way to reach the channel: the messenger's icon, or the icon of another
 * contact such as the phone; a tap runs the contact's action.
 */
public class LoungeAppButtonView extends FrameLayout {

    public LoungeAppButtonView(@NonNull Context context, Contact contact, OnIntegrationClickListener listener) {
        super(context);
        ChPluginViewLoungeAppBinding binding = ChPluginViewLoungeAppBinding.inflate(LayoutInflater.from(context), this, true);
        // Messengers and other contacts use different image views, and only one of them is
        // visible. An AppMessenger fills the messenger slot.
        boolean isMessenger = contact instanceof AppMessenger;
        binding.chImageLoungeAppMessengerIcon.setVisibility(isMessenger ? View.VISIBLE : View.GONE);
        binding.chImageLoungeAnotherAppIcon.setVisibility(isMessenger ? View.GONE : View.VISIBLE);
        contact.setIcon(isMessenger ? binding.chImageLoungeAppMessengerIcon : binding.chImageLoungeAnotherAppIcon);
        binding.getRoot().setContentDescription(contact.getTitle());
        // The contact decides which listener method runs. For example, a PhoneContact calls
        // onCallClick.
        binding.getRoot().setOnClickListener(v -> contact.doAction(listener));
    }
}
