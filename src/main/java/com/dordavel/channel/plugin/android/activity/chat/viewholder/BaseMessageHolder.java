/*
 * Draws the body shared by host and user messages: a text bubble plus four content views for
 * attachments, web page preview, reactions and giant emoji. A full bind clears, resets and hides
 * all four and restyles the bubble; the subclass then calls the set methods to show only what its
 * message has. Clicks from the bubble and content views come back to this holder, which forwards
 * them to the optional listener. When getMessage returns a message, it also reports
 * onMarketingAction for it. With no listener, every forwarding callback here does nothing.
 */
package com.dordavel.channel.plugin.android.activity.chat.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnActionButtonContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAttachmentContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnWebPageContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnBaseMessageActionListener;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.activity.chat.view.attachment.AttachmentsLayout;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.AbsMessageTextView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.GiantEmojiTextView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.MessageContentView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.ReactionsView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.WebPageContentView;
import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.model.rest.File;
import com.dordavel.channel.plugin.android.model.rest.Message;
import com.dordavel.channel.plugin.android.model.rest.Reaction;
import com.dordavel.channel.plugin.android.model.rest.WebPage;
import com.dordavel.channel.plugin.android.util.ListUtils;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.annimon.stream.Stream;

import io.channel.plugin.android.model.api.Action;
import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.model.api.MessageMeet;
import io.channel.plugin.android.view.base.ChLinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageHolder<T extends AbsMessageTextView> extends AbsMessageHolder implements
        OnBaseMessageActionListener,
        OnWebPageContentActionListener,
        OnAttachmentContentActionListener,
        OnActionButtonContentActionListener,
        View.OnLongClickListener {

    protected Context context;
    protected T textMessage;
    private ChLinearLayout contentsLayout;

    private AttachmentsLayout viewMessageContentAttachments;
    private WebPageContentView viewMessageContentWebPage;
    private ReactionsView viewMessageContentReactions;
    private GiantEmojiTextView viewMessageContentGiantEmoji;

    /**
     * Holds the four content views in a fixed order so bind and onRecycled can treat them alike;
     * the text bubble is not in it and is handled separately.
     */
    private List<MessageContentView> contents;

    @Nullable
    private OnBaseMessageActionListener listener;

    BaseMessageHolder(View itemView, @Nullable OnBaseMessageActionListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.listener = listener;
        this.textMessage = itemView.findViewById(R.id.ch_viewMessageHolderText);
        // The bubble reports link buttons and URL clicks to this holder. Long presses on the
        // bubble and on the contents layout go to onLongClick, which returns false here, so the
        // press is not consumed.
        this.textMessage.setLinkButtonActionListener(this);
        this.textMessage.setOnUrlClickListener(this::onUrlClick);
        this.textMessage.setOnLongClickListener(this);
        this.contentsLayout = itemView.findViewById(R.id.ch_layoutMessageHolderContents);
        this.contentsLayout.setOnLongClickListener(this);
        this.viewMessageContentAttachments = itemView.findViewById(R.id.ch_viewMessageContentAttachments);
        this.viewMessageContentWebPage = itemView.findViewById(R.id.ch_viewMessageContentWebPage);
        this.viewMessageContentWebPage.setOnWebPageActionListener(this);
        this.viewMessageContentReactions = itemView.findViewById(R.id.ch_viewMessageContentReactions);
        // A long press on reactions is always consumed (returns true) and runs
        // onReactionsLongClicked, which subclasses may override.
        this.viewMessageContentReactions.setOnLongClickListener(view -> {
            onReactionsLongClicked();
            return true;
        });
        this.viewMessageContentGiantEmoji = itemView.findViewById(R.id.ch_viewMessageContentGiantEmoji);

        this.contents = new ArrayList<>();
        contents.add(this.viewMessageContentAttachments);
        contents.add(this.viewMessageContentWebPage);
        contents.add(this.viewMessageContentReactions);
        contents.add(this.viewMessageContentGiantEmoji);
    }

    @CallSuper
    @Override
    public void bind(
            Long createdAt,
            MessageRenderOptions messageRenderOptions,
            boolean isTimeVisibilityChange) {
        super.bind(createdAt, messageRenderOptions, isTimeVisibilityChange);

        if (isTimeVisibilityChange) {
            return;
        }

        // Every content view is cleared, reset and hidden, so nothing from the message this holder
        // showed before survives; set methods called afterwards make the needed ones visible
        // again.
        Stream.ofNullable(contents).forEach(content -> {
            if (content != null) {
                content.clear();
                content.resetView();
                content.setVisibility(View.GONE);
            }
        });

        // The bubble's visibility is not touched here; setText, setBlocks, setLinkButtons and the
        // other set methods decide it.
        if (this.textMessage != null) {
            this.textMessage.setBubbleStyle(messageRenderOptions);
            this.textMessage.initViews();
        }
    }

    @Nullable
    protected abstract Message getMessage();

    protected void setGravity(int gravity) {
        if (this.viewMessageContentWebPage != null) {
            this.viewMessageContentWebPage.setGravity(gravity);
        }

        if (this.viewMessageContentAttachments != null) {
            this.viewMessageContentAttachments.setGravity(gravity);
        }
    }

    protected void setText(@Nullable CharSequence text) {
        // A null text leaves the bubble unchanged, neither hidden nor cleared.
        if (this.textMessage != null && text != null) {
            this.textMessage.setVisibility(View.VISIBLE);
            this.textMessage.setText(text);
        }
    }

    protected void setBlocks(@Nullable List<Block> blocks) {
        // Unlike setText, a null block list hides the bubble.
        if (this.textMessage != null && blocks != null) {
            this.textMessage.setVisibility(View.VISIBLE);
            this.textMessage.setBlocks(blocks);
        } else {
            hideBlocks();
        }
    }

    protected void hideBlocks() {
        if (this.textMessage != null) {
            this.textMessage.setVisibility(View.GONE);
        }
    }

    /**
     * blocks is used without a null check, so callers must pass a block.
     */
    protected void setGiantEmoji(Block blocks) {
        if (this.viewMessageContentGiantEmoji != null) {
            this.viewMessageContentGiantEmoji.setVisibility(View.VISIBLE);
            this.viewMessageContentGiantEmoji.setText(blocks.getFormattedSpanMessage());
        }
    }

    protected void hideGiantEmoji() {
        if (this.viewMessageContentGiantEmoji != null) {
            this.viewMessageContentGiantEmoji.setVisibility(View.GONE);
        }
    }

    protected void setLinkButtons(@Nullable List<Button> actions,
                                  boolean requireButtonAnimation) {
        Message message = getMessage();
        // Buttons need a non-empty list and a current message, whose id tags them. If either is
        // missing, the buttons are cleared with nulls, but the bubble's visibility is left as it
        // was.
        if (this.textMessage != null
                && actions != null
                && !actions.isEmpty()
                && message != null) {
            this.textMessage.setVisibility(View.VISIBLE);
            this.textMessage.setActionButtons(
                    message.getId(),
                    actions,
                    requireButtonAnimation
            );
        } else {
            if (this.textMessage != null) {
                this.textMessage.setActionButtons(null, null, false);
            }
        }
    }

    protected void setDeleteMessage() {
        if (this.textMessage != null) {
            this.textMessage.setVisibility(View.VISIBLE);
            this.textMessage.setDelete();
        }
    }

    protected void setMessageMeet(MessageMeet messageMeet) {
        String displayTextKey;

        // Picks a string key from the meet state. No front gives an empty key. An outbound front
        // that was never engaged reads invited while live and missed otherwise; any other front
        // reads meeting while live and ended otherwise. For example, an outbound call with
        // engagedAt null and a state that is not live gets ch.message_meet.state.missed.
        if (messageMeet.getFront() == null) {
            displayTextKey = "";
        } else if(messageMeet.getFront().getDirection().isOutbound() && messageMeet.getFront().getEngagedAt() == null) {
            if (messageMeet.getState().isLive()) {
                displayTextKey = "ch.message_meet.state.invited";
            } else {
                displayTextKey = "ch.message_meet.state.missed";
            }
        } else {
            if (messageMeet.getState().isLive()) {
                displayTextKey = "ch.message_meet.state.meeting";
            } else {
                displayTextKey = "ch.message_meet.state.ended";
            }
        }

        // The key is resolved to text through ResUtils and shown in the bubble via setText.
        setText(ResUtils.getString(context, displayTextKey));
    }

    protected void setWebPage(@Nullable String messageId, WebPage webPage) {
        // webPage is passed on without a null check.
        if (this.viewMessageContentWebPage != null) {
            this.viewMessageContentWebPage.setVisibility(View.VISIBLE);
            this.viewMessageContentWebPage.setWebPage(messageId, webPage);
        }
    }

    protected void setAttachments(@Nullable String messageId, @Nullable List<File> attachments, @Nullable OnAttachmentContentActionListener listener) {
        if (this.viewMessageContentAttachments != null) {
            // The view is reset before each decision. It shows only with a non-null message id and
            // a list that ListUtils.hasItems accepts; otherwise it is hidden.
            this.viewMessageContentAttachments.resetView();
            if (messageId != null && ListUtils.hasItems(attachments)) {
                this.viewMessageContentAttachments.setVisibility(View.VISIBLE);
                this.viewMessageContentAttachments.setAttachments(messageId, attachments, listener);
            } else {
                this.viewMessageContentAttachments.setVisibility(View.GONE);
            }
        }
    }

    protected void setReactions(@Nullable List<Reaction> reactions) {
        // A null list leaves reactions as bind left them, which is hidden.
        if (this.viewMessageContentReactions != null && reactions != null) {
            this.viewMessageContentReactions.setVisibility(View.VISIBLE);
            this.viewMessageContentReactions.setReactions(reactions);
        }
    }

    protected void onReactionsLongClicked() {
        // no-op unless the subclass overrides it.
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onUrlClick(String url) {
        // The URL goes to the listener first. The marketing report carries the same URL and is
        // skipped when there is no current message.
        if (listener != null) {
            listener.onUrlClick(url);

            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), url);
            }
        }
    }

    /**
     * Handled the same way as onUrlClick: the URL is forwarded and then reported as a marketing
     * action.
     */
    @Override
    public void onWebPageClick(String url) {
        if (listener != null) {
            listener.onUrlClick(url);

            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), url);
            }
        }
    }

    @Override
    public void onWebPageLongClick() {
    }

    /**
     * Forwards the video and its start time, then reports a marketing action with no URL.
     */
    @Override
    public void onOpenVideoClick(File attachment, long startAt) {
        if (listener != null) {
            listener.onOpenVideoClick(attachment, startAt);

            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), null);
            }
        }
    }

    /**
     * Only a marketing action is reported; the attachment itself is not forwarded.
     */
    @Override
    public void onAttachmentClick(File attachment) {
        if (listener != null) {
            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), null);
            }
        }
    }

    @Override
    public void onAttachmentClick(File attachment, Message message) {
        // The marketing report uses getMessage(), not the message passed in. If getMessage()
        // returns null, the report is skipped but the click is still forwarded.
        if (listener != null) {
            listener.onAttachmentClick(attachment, message);

            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), null);
            }
        }
    }

    @Override
    public void onAttachmentActionClick() {
        if (listener != null) {
            if (getMessage() != null) {
                listener.onMarketingAction(getMessage(), null);
            }
        }
    }

    @Override
    public void onAttachmentLongClick(File attachment) {
    }

    /**
     * The messageId argument is ignored and the id comes from getMessage(). When there is no
     * current message, nothing is sent, not even the button.
     */
    @Override
    public void onActionButtonClick(String messageId, Action button) {
        if (listener != null) {
            if (getMessage() != null) {
                listener.onActionButtonClick(getMessage().getId(), button);
                listener.onMarketingAction(getMessage(), null);
            }
        }
    }

    /**
     * Passes the report straight to the listener, so content views can report marketing actions
     * through this holder.
     */
    @Override
    public void onMarketingAction(Message message, @Nullable String actionUrl) {
        if (listener != null) {
            listener.onMarketingAction(message, actionUrl);
        }
    }

    @Override
    protected void onRecycled() {
        super.onRecycled();

        // Recycling only clears content; hiding and resetting wait for the next full bind.
        Stream.ofNullable(contents).forEach(content -> {
            if (content != null) {
                content.clear();
            }
        });
    }
}
