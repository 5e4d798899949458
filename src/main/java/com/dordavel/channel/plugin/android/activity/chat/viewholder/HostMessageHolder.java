/*
 * Renders one chat message row and forwards its user actions to a message listener and a form
 * listener. bind() records the item and message, drops any earlier translation binding, then fills
 * the row: a deleted placeholder, or a meet or block content followed by link buttons, web page,
 * attachments, reactions, form and reference. The item, message and translation binder are shared
 * by every callback. onRecycled() clears all three, so later callbacks fall through their null
 * checks. Form callbacks act on the form listener only when the event's message id matches the
 * bound item, so events meant for another message are ignored there.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAlfReferenceClickListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnFormActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.model.ChatMessageItem;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.bind.Binder;
import com.dordavel.channel.plugin.android.enumerate.TranslationState;
import com.dordavel.channel.plugin.android.model.etc.TranslationInfo;
import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.channel.plugin.android.selector.TranslationSelector;
import com.dordavel.channel.plugin.android.store.SettingsStore;
import com.annimon.stream.Optional;

import io.channel.plugin.android.feature.chat.enumerate.FormState;
import io.channel.plugin.android.model.entity.Form;
import io.channel.plugin.android.model.entity.ProfileEntity;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

public class HostMessageHolder extends AbsHostMessageHolder {
    @Nullable
    private final OnMessageActionListener listener;
    /**
     * Not marked nullable, and every form callback calls it without a null check.
     */
    private final OnFormActionListener formListener;
    @Nullable
    private ChatMessageItem item;
    @Nullable
    private Binder translateBinder;
    @Nullable
    private Message message;

    private HostMessageHolder(View itemView, @Nullable OnMessageActionListener listener,
                              OnFormActionListener formListener, OnAlfReferenceClickListener alfReferenceClickListener) {
        super(itemView, listener);
        this.formListener = formListener;
        // The lambda reads the message field when clicked, not when built, so it always acts on
        // the message bound last.
        textMessage.setOnUndoClickListener(() -> {
            if (message != null && listener != null) {
                listener.handleTranslation(message);
            }
            return Unit.INSTANCE;
        });
        textMessage.setOnAlfReferenceClickListener(alfReferenceClickListener);

        this.listener = listener;

        // The row click is skipped for giant-emoji or block messages. For those, the content views
        // wired below send the click themselves.
        itemView.setOnClickListener(v -> {
            if (listener != null && item != null) {
                Message message = item.getMessage();
                boolean contentsUsedForEvent = message.hasGiantEmoji() || message.hasBlocks();
                if (!contentsUsedForEvent) listener.onMessageClick(item);
            }
        });

        // One listener is shared by the giant emoji, text and attachment views. Unlike the row
        // click, it calls onMessageClick whatever the content is.
        View.OnClickListener messageClickInvokingListener = view -> {
            if (listener != null && item != null) {
                listener.onMessageClick(item);
            }
        };
        itemView.findViewById(R.id.ch_viewMessageContentGiantEmoji).setOnClickListener(messageClickInvokingListener);
        itemView.findViewById(R.id.ch_viewMessageHolderText).setOnClickListener(messageClickInvokingListener);
        itemView.findViewById(R.id.ch_viewMessageContentAttachments).setOnClickListener(messageClickInvokingListener);
    }

    public void bind(ChatMessageItem item, MessageRenderOptions messageRenderOptions,
                     boolean isTimeVisibilityChange, @Nullable Map<Integer, Object> formValues, @Nullable Map<Integer, String> formErrors,
                     FormState formState, boolean shouldFocusForm) {
        super.bind(item.getMessage(), item.getCreatedAt(), messageRenderOptions, isTimeVisibilityChange);
        // A time-visibility change only refreshes what the parent bind draws. The fields and
        // content from the previous full bind stay in place.
        if (isTimeVisibilityChange) {
            return;
        }

        this.item = item;
        this.message = item.getMessage();
        // Null when the item carries no message. It is passed to the web page and form setters as
        // their id.
        String messageId = Optional.ofNullable(item.getMessage()).map(Message::getId).orElse(null);
        textMessage.setTranslationState(TranslationState.UNKNOWN);
        setTranslateGuide(false);
        // Unbinding first stops a reused row from receiving translation updates for the message it
        // showed before.
        if (translateBinder != null) {
            translateBinder.unbind();
            translateBinder = null;
        }

        Message message = item.getMessage();
        if (message != null) {
            // A deleted message gets only the placeholder and a cleared form. Buttons,
            // attachments, reactions and web page are not set for it.
            if (message.isDeleted()) {
                setDeleteMessage();
                clearForm();
            } else {
                if (message.getMeet() != null) {
                    setMessageMeet(message.getMeet());
                    hideGiantEmoji();
                } else {
                    setBlockMessage(message);
                }

                // The socket-event flag is read here before it is reset below. A later full bind
                // of the same message therefore passes false.
                setLinkButtons(message.getButtons(), message.isRequireHandleCreatedSocketEvent());

                Optional.ofNullable(message.getWebPage()).ifPresent(webPage -> setWebPage(messageId, webPage));
                // Passes this holder as the attachment callback target, so the attachment
                // overrides below receive clicks.
                setAttachments(message.getId(), message.getFiles(), this);
                setReactions(message.getReactions());
                setForm(messageId, message.getForm(), formValues, formErrors, formState, shouldFocusForm);
                textMessage.setAlfReference(message.getAlf());
                if (message.isRequireHandleCreatedSocketEvent()) {
                    message.setRequireHandleCreatedSocketEvent(false);
                }
            }
        }
    }

    /**
     * Translation takes priority when the message can be translated into the current setting
     * language. Its blocks are then drawn by the binder callback, not here. Otherwise a giant
     * emoji is drawn from the first block only, and any other message shows its blocks as they
     * are.
     */
    private void setBlockMessage(Message message) {
        if (TranslationSelector.canTranslate(message, SettingsStore.get().language.get())) {
            setTranslation(
                message.getChatId(),
                message.getId(),
                SettingsStore.get().language.get().toString(),
                message.getBlocks()
            );
            hideGiantEmoji();
        } else if (message.hasGiantEmoji() && message.getBlocks() != null) {
            setGiantEmoji(message.getBlocks().get(0));
            hideBlocks();
        } else {
            setBlocks(message.getBlocks());
            hideGiantEmoji();
        }
    }

    /**
     * The binding is keyed by chat id, message id and language. It is stored in translateBinder so
     * bind() and onRecycled() can unbind it.
     */
    private void setTranslation(@Nullable String chatId, @Nullable String messageId,
                                String language, @Nullable List<Block> blocks) {
        translateBinder = TranslationSelector.bindTranslation(
            TranslationInfo.createKey(chatId, messageId, language),
            translationInfo -> {
                // Translated blocks are shown only when the state is TRANSLATED and blocks exist.
                // Otherwise the original blocks are used. If both are missing, the text view keeps
                // whatever it showed.
                if (translationInfo != null &&
                    translationInfo.getState() == TranslationState.TRANSLATED &&
                    translationInfo.getBlocks() != null) {
                    textMessage.setVisibility(View.VISIBLE);
                    textMessage.setBlocks(translationInfo.getBlocks());
                } else if (blocks != null) {
                    textMessage.setVisibility(View.VISIBLE);
                    textMessage.setBlocks(blocks);
                }
                // A null entry is the message as written, which the row's control can translate; the
                // guide tells of that control.
                TranslationState state = translationInfo != null ? translationInfo.getState() : TranslationState.ORIGINAL;
                textMessage.setTranslationState(state);
                setTranslateGuide(state == TranslationState.ORIGINAL);
            }
        );
    }

    /**
     * Returns true only when a dialog was shown, which consumes the long press. Otherwise false
     * lets the event pass on.
     */
    @Override
    public boolean onLongClick(View view) {
        if (listener != null && message != null) {
            Dialog dialog = listener.onMessageLongClick(message);
            if (dialog != null) {
                dialog.show();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onWebPageLongClick() {
        if (listener != null && message != null) {
            Dialog dialog = listener.onMessageLongClick(message);
            if (dialog != null) dialog.show();
        }
    }

    @Override
    public void onAttachmentClick(File attachment) {
        // The parent handling runs first, then the listener gets the file together with the bound
        // message.
        super.onAttachmentClick(attachment);
        if (listener != null && message != null) listener.onAttachmentClick(attachment, message);
    }

    @Override
    public void onAttachmentLongClick(File attachment) {
        if (listener != null && message != null) {
            Dialog dialog = listener.onAttachmentLongClick(message, attachment);
            if (dialog != null) dialog.show();
        }
    }

    @Override
    protected void onReactionsLongClicked() {
        // Only a non-empty reaction list is reported.
        if (listener != null && message != null && message.getReactions() != null && message.getReactions().size() > 0) {
            listener.onReactionsLongClicked(message.getReactions());
        }
    }

    @Override
    protected void onAvatarClick(ProfileEntity profile) {
        if (listener != null) listener.onAvatarClick(profile);
    }

    @Override
    public void onFormValuesChange(String messageId, Map<Integer, Object> values) {
        // Compares against the bound item's message id, which drops events from a form that no
        // longer belongs to this row.
        if (item != null && item.getMessage().getId().equals(messageId)) {
            formListener.onFormValuesChange(item, values);
        }
    }

    @Override
    public void onSubmitForm(String messageId, Form form) {
        if (item != null && item.getMessage().getId().equals(messageId)) {
            formListener.onSubmitForm(item, form);
        }

        // Runs whether or not the id matched, reporting the bound message with a null second
        // argument.
        if (listener != null && getMessage() != null) {
            listener.onMarketingAction(getMessage(), null);
        }
    }

    @Override
    public void onRetryForm(String messageId) {
        if (item != null && item.getMessage().getId().equals(messageId)) {
            formListener.onRetryForm(item);
        }
    }

    @Override
    public void onFormErrorReset(String messageId, int fieldId) {
        if (item != null && item.getMessage().getId().equals(messageId)) {
            formListener.onFormErrorReset(item, fieldId);
        }
    }

    @Nullable
    @Override
    public Message getMessage() {
        return message;
    }

    /**
     * After this, every callback sees null item or message and does nothing. Form callbacks check
     * only item.
     */
    @Override
    protected void onRecycled() {
        super.onRecycled();

        item = null;
        message = null;
        if (translateBinder != null) {
            translateBinder.unbind();
            translateBinder = null;
        }
    }

    /**
     * The view comes from the parent class's getItemView, and the constructor wires all listeners
     * onto it.
     */
    public static HostMessageHolder newInstance(ViewGroup parent, @Nullable OnMessageActionListener listener, OnFormActionListener formActionListener, OnAlfReferenceClickListener alfReferenceClickListener) {
        return new HostMessageHolder(getItemView(parent), listener, formActionListener, alfReferenceClickListener);
    }
}
