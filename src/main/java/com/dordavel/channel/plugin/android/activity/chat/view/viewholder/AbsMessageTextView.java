/*
 * Base class for a chat text-message bubble. It inflates the layout that the subclass chooses and
 * finds the bubble, the message text, the delete label and the link-button row, then passes the
 * inflated view to onInit for the subclass's own lookups. Callers fill it through setText or
 * setBlocks, setActionButtons, setDelete and the color setters. initViews hides the view, its text
 * and its delete label so that a reused view starts blank. Subclasses provide getLayoutId and
 * setBubbleStyle, and every layout they return needs the shared view ids for these lookups to find
 * anything.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnActionButtonContentActionListener;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.enumerate.LinkButtonColor;
import com.dordavel.channel.plugin.android.model.rest.Block;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.annimon.stream.Stream;

import io.channel.plugin.android.model.api.Button;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChRoundCornerLayout;

import java.util.List;

abstract public class AbsMessageTextView extends ChFrameLayout {
    /**
     * These are resolved as instance fields after the super constructor has set the context and
     * before init runs. Subclasses pick between the two radii in setBubbleStyle.
     */
    protected final float connectorCornerRadius = ResUtils.getDimen(
            getContext(), R.dimen.ch_chat_message_bubble_context_radius);
    protected final float cornerRadius = ResUtils.getDimen(
            getContext(), R.dimen.ch_chat_message_common_radius);
    protected ChRoundCornerLayout bubbleView;
    private ChLinearLayout layoutLinkButtons;
    private TextMessageView textMessage;
    private ChTextView textDelete;

    @Nullable
    private OnActionButtonContentActionListener listener;
    /**
     * This is the button list most recently rendered. setActionButtons compares against it to skip
     * rebuilding the buttons. It is cleared for a null list and on detach.
     */
    private List<Button> latestButtons = null;

    public AbsMessageTextView(Context context) {
        super(context);
        init(context);
    }

    public AbsMessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsMessageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot set to true the returned view is this layout itself, so the lookups
        // search the freshly inflated children. getLayoutId runs inside the base constructor,
        // before any subclass field initializers, so it must not depend on subclass state.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        bubbleView = view.findViewById(R.id.ch_viewMessageHolderBubble);
        layoutLinkButtons = view.findViewById(R.id.ch_layoutMessageHolderLinkButtons);
        textMessage = view.findViewById(R.id.ch_textMessageHolder);
        textDelete = view.findViewById(R.id.ch_textMessageHolderDelete);

        onInit(view);
    }

    abstract protected int getLayoutId();

    /**
     * This runs inside the base constructor. A subclass field that has an explicit initializer is
     * assigned after onInit returns and would overwrite whatever onInit stored in it.
     */
    protected void onInit(View view) {}

    abstract public void setBubbleStyle(MessageRenderOptions messageRenderOptions);

    public void setLinkButtonActionListener(OnActionButtonContentActionListener listener) {
        this.listener = listener;
    }

    public void setOnUrlClickListener(@Nullable Consumer<String> listener) {
        textMessage.setOnUrlClickListener(listener);
    }

    public void setText(@NonNull CharSequence message) {
        textMessage.setVisibility(VISIBLE);
        textMessage.setText(message);
    }

    public void setBlocks(@NonNull List<Block> blocks) {
        textMessage.setVisibility(VISIBLE);
        textMessage.setBlocks(blocks);
    }

    /**
     * Rebuilds the button row only when the list differs from the last one rendered. An equal list
     * keeps the existing button views and their listeners as they are. messageId may be null and
     * is passed unchanged to the click listener.
     */
    public void setActionButtons(@Nullable String messageId,
                                 @Nullable List<Button> buttonList,
                                 boolean requireButtonAnimation) {
        // A null list clears the remembered list as well as the views, so the next non-null list
        // always triggers a rebuild.
        if (buttonList == null) {
            latestButtons = null;
            layoutLinkButtons.setVisibility(GONE);
            layoutLinkButtons.removeAllViews();
            return;
        }

        // The comparison is List.equals, so it depends on Button.equals. A different list with
        // equal buttons in the same order counts as unchanged.
        if (!buttonList.equals(latestButtons)) {
            layoutLinkButtons.setVisibility(VISIBLE);
            layoutLinkButtons.removeAllViews();

            Stream.of(buttonList).forEach(button -> {
                MessageLinkButtonView linkButtonView = new MessageLinkButtonView(getContext());
                linkButtonView.setText(button.getTitle());

                // Buttons without a color variant keep the view's default look. When a variant is
                // set, getAction() and its type are dereferenced, so neither may be null.
                if (button.getColorVariant() != null) {
                    LinkButtonColor color = LinkButtonColor.fromString(button.getColorVariant());

                    String actionType = button.getAction().getType();
                    // "wam" and "command" actions get the non-light border, and only those can
                    // animate. For example, a "command" button with requireButtonAnimation true
                    // starts the border animation, while any other type gets the light border and
                    // never animates.
                    boolean useLightBorderColor =
                            !actionType.equals("wam") && !actionType.equals("command");
                    linkButtonView.setMessageButtonColor(color, useLightBorderColor);
                    if (requireButtonAnimation && !useLightBorderColor) {
                        linkButtonView.startLinkButtonBorderAnimation();
                    }
                }
                // The listener field is read at click time, so a listener set after the buttons
                // are built still receives clicks.
                linkButtonView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionButtonClick(messageId, button.getAction());
                    }
                });

                layoutLinkButtons.addView(linkButtonView);
            });
        }
        latestButtons = buttonList;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forgetting the list means the same list, set again after reattaching, rebuilds the
        // buttons instead of being skipped.
        latestButtons = null;
    }

    public void setDelete() {
        textDelete.setVisibility(VISIBLE);
    }

    /**
     * The link-button row and the bubble style are not reset here. The row is managed only by
     * setActionButtons.
     */
    public void initViews() {
        setVisibility(GONE);
        if (textMessage != null) {
            textMessage.setVisibility(GONE);
        }
        if (textDelete != null) {
            textDelete.setVisibility(GONE);
        }
    }

    public void setBackColor(ColorSpec backColor) {
        bubbleView.setBackColor(backColor);
    }

    /**
     * These are final so subclasses cannot change how colors reach the message text.
     * UserMessageTextView routes its bound colors through them.
     */
    final public void setTextColor(ColorSpec textColor) {
        textMessage.setTextColor(textColor);
    }
    final public void setTextLinkColor(ColorSpec textColorTest) {
        textMessage.setTextLinkColor(textColorTest);
    }
}
