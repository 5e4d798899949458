/*
 * A thin wrapper that inflates the bottom bar's layout into itself and exposes its three children.
 * It holds no state and decides nothing about which child shows. Each getter returns the same
 * inflated view on every call, so callers may keep references.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChPluginViewChatInteractionBinding;

import io.channel.plugin.android.feature.chat.ChatCommandInputView;
import io.channel.plugin.android.feature.chat.ChatInputBlockView;
import io.channel.plugin.android.feature.chat.ChatTextInputView;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * The bottom of the chat: the text input, the slash-command input and the block shown instead of
 * them when the user can't write. The chat screen drives the three.
 */
public class ChatInteractionView extends ChFrameLayout {
    /**
     * Inflated in a field initializer, after the super constructor, so every constructor gets the
     * same children attached to this view.
     */
    private final ChPluginViewChatInteractionBinding binding =
            ChPluginViewChatInteractionBinding.inflate(LayoutInflater.from(getContext()), this, true);

    public ChatInteractionView(Context context) {
        super(context);
    }

    public ChatInteractionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatInteractionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChatTextInputView getTextInput() {
        return binding.chViewChatInteractionTextInput;
    }

    public ChatCommandInputView getCommandInput() {
        return binding.chViewChatInteractionCommandInput;
    }

    /**
     * The block view is returned like the inputs; switching between it and them is up to the
     * caller.
     */
    public ChatInputBlockView getInputBlock() {
        return binding.chViewChatInteractionInputBlock;
    }
}
