/*
 * Holds two buttons over the list, shown independently of each other: the new-message button,
 * which carries the sender's avatar, and the scroll-to-bottom button. One click listener serves
 * both.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewNewMessageAlertBinding;
import com.dordavel.channel.plugin.android.extension.Views;

import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * Over the bottom of the message list while it is scrolled up: a new message's author, or a
 * button back to the bottom. A click on either reaches the listener.
 */
public class NewMessageAlertView extends ChFrameLayout {
    private final ChPluginViewNewMessageAlertBinding binding =
            ChPluginViewNewMessageAlertBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public NewMessageAlertView(Context context) {
        super(context);
    }

    public NewMessageAlertView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewMessageAlertView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNewMessageAlert(@Nullable ProfileEntity profile) {
        // The avatar view gets the profile as it is, null included, and the button shows even
        // then.
        binding.chLayoutAvatarPreview.set(profile);
        binding.chButtonNewMessage.setVisibility(VISIBLE);
    }

    public void hideNewMessageAlert() {
        // Only the new-message button hides; the scroll-to-bottom button keeps its state.
        binding.chButtonNewMessage.setVisibility(GONE);
    }

    public void setScrollToBottomVisible(boolean visible) {
        Views.setVisibility(binding.chButtonScrollToBottom, visible);
    }

    public void setOnAlertClickListener(@Nullable View.OnClickListener listener) {
        // Both buttons share one listener, so a listener that needs to tell them apart must check
        // the clicked view; null removes it from both.
        binding.chButtonNewMessage.setOnClickListener(listener);
        binding.chButtonScrollToBottom.setOnClickListener(listener);
    }
}
