/*
 * Binds one row for the user's own messages, in two modes. Binding a ChatMessageItem draws a sent
 * message's blocks, buttons, web page, files and reactions. Binding a SendTextItem draws pending
 * text and, on failure, the resend button. Each full bind sets one of message and sendTextItem and
 * nulls the other. Long click, attachment taps and resend read whichever is current, and
 * onRecycled drops both.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.activity.chat.model.SendTextItem;
import com.dordavel.channel.plugin.android.enumerate.SendingState;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;

import io.channel.plugin.android.view.base.ChImageView;

/**
 * The user's own message: a sent one with its contents, or a text that is still being sent, whose
 * resend button shows once sending failed.
 */
public class UserMessageHolder extends AbsUserMessageHolder {
    @Nullable
    private final OnMessageActionListener listener;
    private final ChImageView buttonResend;
    /**
     * Stays null while a text is still being sent, and then long click and attachment taps do
     * nothing.
     */
    @Nullable
    private Message message;
    @Nullable
    private SendTextItem sendTextItem;

    private UserMessageHolder(View itemView, @Nullable OnMessageActionListener listener) {
        super(itemView, listener);
        this.listener = listener;
        this.buttonResend = itemView.findViewById(R.id.ch_buttonMessageHolderResend);
        // Wired once per holder. It reads sendTextItem at tap time, so it resends whatever text is
        // bound then.
        this.buttonResend.setOnClickListener(v -> {
            if (listener != null && sendTextItem != null) {
                listener.onResendClick(sendTextItem);
            }
        });
    }

    public void bind(ChatMessageItem item, MessageRenderOptions messageRenderOptions, boolean isTimeVisibilityChange) {
        super.bind(item.getCreatedAt(), messageRenderOptions, isTimeVisibilityChange);
        // When only the time's visibility changes, the base bind handles it and the contents stay
        // as drawn, so message and sendTextItem keep their old values.
        if (isTimeVisibilityChange) {
            return;
        }
        this.message = item.getMessage();
        // Dropping the send item and hiding resend first stops a recycled holder that last showed
        // a failed send from showing its button on a sent message.
        this.sendTextItem = null;
        buttonResend.setVisibility(View.GONE);

        // A deleted message shows only its deleted look. Buttons, web page, files and reactions
        // are all skipped.
        if (message.isDeleted()) {
            setDeleteMessage();
            return;
        }
        if (message.hasGiantEmoji()) {
            // The giant emoji is taken from the first block, so this relies on hasGiantEmoji
            // meaning that block exists. The normal blocks then hide, so the text is not drawn
            // twice.
            setGiantEmoji(message.getBlocks().get(0));
            hideBlocks();
        } else {
            setBlocks(message.getBlocks());
        }
        setLinkButtons(message.getButtons(), false);
        if (message.getWebPage() != null) {
            setWebPage(message.getId(), message.getWebPage());
        }
        // The holder passes itself as the attachment listener, so taps come back to
        // onAttachmentClick below.
        setAttachments(message.getId(), message.getFiles(), this);
        setReactions(message.getReactions());
    }

    public void bind(SendTextItem item, MessageRenderOptions messageRenderOptions) {
        // Passing false always makes this a full bind that redraws the contents.
        super.bind(item.getCreatedAt(), messageRenderOptions, false);
        this.message = null;
        this.sendTextItem = item;
        setText(item.getText());
        // Null buttons clear any link buttons the holder showed for an earlier message.
        setLinkButtons(null, false);
        // Resend shows only in the FAIL state, so a text still being sent has no button.
        Views.setVisibility(buttonResend, item.getState() == SendingState.FAIL);
    }

    @Nullable
    @Override
    protected Message getMessage() {
        return message;
    }

    @Override
    public boolean onLongClick(View view) {
        // Only a sent message can open a menu, and the listener may still return no dialog.
        Dialog dialog = listener != null && message != null ? listener.onMessageLongClick(message) : null;
        if (dialog != null) dialog.show();
        // Returning false when no dialog showed leaves the long press unconsumed.
        return dialog != null;
    }

    @Override
    public void onAttachmentClick(File attachment) {
        super.onAttachmentClick(attachment);
        // The base class handles the tap first. The listener also needs the bound message, so
        // during a pending send nothing is forwarded.
        if (listener != null && message != null) listener.onAttachmentClick(attachment, message);
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();
        message = null;
        sendTextItem = null;
    }

    /**
     * getItemView builds the row from parent. The constructor is private, so every holder is made
     * here.
     */
    public static UserMessageHolder newInstance(ViewGroup parent, @Nullable OnMessageActionListener listener) {
        return new UserMessageHolder(getItemView(parent), listener);
    }
}
