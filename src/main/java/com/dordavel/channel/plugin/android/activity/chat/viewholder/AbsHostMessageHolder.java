/*
 * Draws the header, avatar and optional form for messages from the host side, on top of the shared
 * body drawing in BaseMessageHolder. Subclasses call the final bind, which runs the base bind
 * first for the date, tail padding and content reset. It then uses the author profile to decide
 * whether the name, AI badge and avatar appear. The bound profile is kept in a field, so the
 * avatar click, wired once in the constructor, reports whichever author was bound last. Forms are
 * shown or cleared through setForm, and onRecycled clears avatar and form state.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnFormContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnBaseMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HostMessageTextView;
import com.dordavel.channel.plugin.android.extension.Views;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.annimon.stream.Optional;

import io.channel.plugin.android.feature.chat.enumerate.FormState;
import io.channel.plugin.android.model.api.Bot;
import io.channel.plugin.android.model.entity.Form;
import io.channel.plugin.android.model.entity.ProfileEntity;
import io.channel.plugin.android.selector.ProfileSelector;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.form.FormContainerView;

import java.util.Map;

public abstract class AbsHostMessageHolder extends BaseMessageHolder<HostMessageTextView> implements OnFormContentActionListener {

    private AvatarLayout avatarHostMessage;
    private ChTextView textHostName;
    private FormContainerView formContainerView;
    private ChTextView textTranslateGuide;

    private ChImageView imageMessageHolderAi;

    /**
     * Author of the last fully bound message. It stays null until then, and the avatar click is
     * ignored while it is null; a time-only bind leaves it unchanged.
     */
    @Nullable
    private ProfileEntity profile = null;

    AbsHostMessageHolder(View itemView, @Nullable OnBaseMessageActionListener listener) {
        super(itemView, listener);
        this.avatarHostMessage = itemView.findViewById(R.id.ch_avatarMessageHolder);
        // The listener is set once but reads the field at click time, so it follows each rebind
        // without being attached again.
        this.avatarHostMessage.setOnClickListener(v -> {
            if (profile != null) {
                onAvatarClick(profile);
            }
        });

        this.textHostName = itemView.findViewById(R.id.ch_textMessageHolderName);
        this.formContainerView = itemView.findViewById(R.id.ch_formHostMessage);
        // The form container reports its actions back to this holder, which implements
        // OnFormContentActionListener.
        formContainerView.setListener(this);
        this.textTranslateGuide = itemView.findViewById(R.id.ch_textHostMessageTranslateGuide);

        this.imageMessageHolderAi = itemView.findViewById(R.id.ch_imageMessageHolderAi);
    }

    /**
     * Final, so every subclass keeps the same order: base rendering first, then header and avatar.
     */
    public final void bind(@Nullable Message message,
                           Long createdAt,
                           MessageRenderOptions messageRenderOptions,
                           boolean isTimeVisibilityChange) {
        super.bind(createdAt, messageRenderOptions, isTimeVisibilityChange);

        // A time-only refresh stops here, leaving name, badge and avatar as the previous full bind
        // set them.
        if (isTimeVisibilityChange) {
            return;
        }

        ProfileEntity profile = ProfileSelector.getMessageAuthorProfile(message);
        this.profile = profile;
        // The name shows only on the first message of a context group with a known author;
        // otherwise name and badge are removed with GONE.
        if (messageRenderOptions.isHeadOfContext() && profile != null) {
            if (this.textHostName != null) {
                this.textHostName.setVisibility(View.VISIBLE);
                // profile is non-null here, but getName may still give null, which is passed on as
                // the text.
                this.textHostName.setText(Optional.ofNullable(profile)
                        .map(ProfileEntity::getName)
                        .orElse(null));

                if (this.imageMessageHolderAi != null) {
                    // The badge appears only for a Bot whose isAi is true; a human profile or a
                    // non-AI bot hides it.
                    if (profile instanceof Bot && ((Bot) profile).isAi()) {
                        this.imageMessageHolderAi.setVisibility(View.VISIBLE);
                    } else {
                        this.imageMessageHolderAi.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (this.textHostName != null) {
                this.textHostName.setVisibility(View.GONE);
            }

            if (this.imageMessageHolderAi != null) {
                this.imageMessageHolderAi.setVisibility(View.GONE);
            }
        }

        // The avatar shows only on the last message of a group. Other messages use INVISIBLE
        // rather than GONE, so the avatar keeps its space in the layout while hidden.
        if (messageRenderOptions.isTailOfContext() && profile != null) {
            if (this.avatarHostMessage != null) {
                this.avatarHostMessage.setVisibility(View.VISIBLE);
                this.avatarHostMessage.set(profile);
            }
        } else {
            if (this.avatarHostMessage != null) {
                this.avatarHostMessage.setVisibility(View.INVISIBLE);
            }
        }
    }

    protected abstract void onAvatarClick(ProfileEntity profile);

    protected void setForm(
        String messageId,
        @Nullable Form form,
        @Nullable Map<Integer, Object> formAnswers,
        @Nullable Map<Integer, String> formErrors,
        FormState formState,
        boolean shouldFocus) {
        // A null form hides and clears the container, so a holder reused from a form message does
        // not keep the old form.
        if (form != null) {
            this.formContainerView.setVisibility(View.VISIBLE);
            this.formContainerView.setForm(
                    messageId,
                    form,
                    formAnswers,
                    formErrors,
                    formState,
                    shouldFocus
            );
        } else {
            clearForm();
        }
    }

    public void setTranslateGuide(boolean visible) {
        Views.setVisibility(this.textTranslateGuide, visible);
    }

    protected void clearForm() {
        this.formContainerView.setVisibility(View.GONE);
        this.formContainerView.clear();
    }

    protected static View getItemView(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout parameters, and the list adds the
        // view itself.
        return LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ch_holder_host_message, parent, false);
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();

        if (avatarHostMessage != null) {
            avatarHostMessage.clear();
        }

        if (formContainerView != null) {
            formContainerView.clear();
        }
    }
}
