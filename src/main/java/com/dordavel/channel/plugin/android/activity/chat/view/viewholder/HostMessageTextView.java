/*
 * Host-side text bubble that adds a translation status view and a section of reference rows below
 * the message. setAlfReference rebuilds one inflated row per reference, sizes the row container by
 * type, labels the section, and shows a more/less toggle when there are more than two rows. The
 * toggle's click handler and updateAlfReferenceExpanded share the expanded flag: the first two
 * rows always stay visible and the rest appear only while expanded. Bubble rounding puts the
 * connector radius on the first and last corner arguments when the bubble joins a neighbor.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.listener.contentview.OnAlfReferenceClickListener;
import com.dordavel.channel.plugin.android.activity.chat.model.MessageRenderOptions;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.databinding.ChLayoutAlfReferenceBinding;
import com.dordavel.channel.plugin.android.enumerate.TranslationState;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.feature.chat.view.TranslationView;
import io.channel.plugin.android.model.api.Alf;
import io.channel.plugin.android.model.api.AlfReference;
import io.channel.plugin.android.model.color.ColorSpec;
import io.channel.plugin.android.model.enumerate.AlfType;
import io.channel.plugin.android.model.text.TextSpec;
import io.channel.plugin.android.view.base.ChLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HostMessageTextView extends AbsMessageTextView {
    private TranslationView translationView;

    private ChLinearLayout layoutAlfReferenceLabelContainer;
    private ChLinearLayout layoutAlfReferenceContentContainer;
    private ChTextView textAlfReferenceLabel;
    @Nullable private OnAlfReferenceClickListener alfReferenceClickListener;
    /**
     * The flag is not reset by setAlfReference, so a reused view keeps the expanded state it had
     * for the previous message.
     */
    private boolean isAlfReferenceExpanded = false;
    @Nullable private BezierButton buttonToggleExpandAlfReference;
    public HostMessageTextView(Context context) {
        super(context);
    }

    public HostMessageTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HostMessageTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ch_holder_item_text_host;
    }

    @Initializer
    @Override
    protected void onInit(View view) {
        translationView = view.findViewById(R.id.ch_viewMessageHolderHostTranslation);

        layoutAlfReferenceLabelContainer = view.findViewById(R.id.ch_layoutAlfReferenceLabelContainer);
        layoutAlfReferenceContentContainer = view.findViewById(R.id.ch_layoutAlfReferenceContentContainer);
        textAlfReferenceLabel = view.findViewById(R.id.ch_textAlfReferenceLabel);
        buttonToggleExpandAlfReference = view.findViewById(R.id.ch_buttonToggleExpandAlfReference);
        buttonToggleExpandAlfReference.setOnClickListener(v -> {
            isAlfReferenceExpanded = !isAlfReferenceExpanded;
            updateAlfReferenceExpanded();

        });
    }

    /**
     * Wraps the Kotlin callback so the translation view gets a function that returns
     * Unit.INSTANCE, as a Kotlin Function0 returning Unit requires.
     */
    public void setOnUndoClickListener(Function0<Unit> listener) {
        translationView.setOnUndoClickListener(() -> {
            listener.invoke();
            return Unit.INSTANCE;
        });
    }

    public void setOnAlfReferenceClickListener(OnAlfReferenceClickListener listener) {
        this.alfReferenceClickListener = listener;
    }

    public void setTranslationState(TranslationState state) {
        translationView.setState(state);
    }

    public void setAlfReference(Alf alf) {
        // For a null alf or null references, both containers are hidden but rows from an earlier
        // bind stay in place. An empty list shows the containers with no rows.
        if (alf == null || alf.getReferences() == null) {
            layoutAlfReferenceLabelContainer.setVisibility(GONE);
            layoutAlfReferenceContentContainer.setVisibility(GONE);
            return;
        }

        // The old rows are removed before new ones are added, so rebinding never piles up rows.
        layoutAlfReferenceContentContainer.removeAllViews();
        layoutAlfReferenceContentContainer.setVisibility(VISIBLE);
        layoutAlfReferenceLabelContainer.setVisibility(VISIBLE);
        ConstraintLayout.LayoutParams contentContainerLayoutParam = (ConstraintLayout.LayoutParams)layoutAlfReferenceContentContainer.getLayoutParams();
        // In ConstraintLayout a width of 0 means match constraints. Any other type gets a fixed
        // width: the max constraint width minus the bubble right margin and the container's own
        // right margin. For example, a max of 600, a bubble margin of 24 and a right margin of 16
        // give 560.
        if (AlfType.Faq.equals(alf.getType())) {
            contentContainerLayoutParam.width = 0;
        } else {
            contentContainerLayoutParam.width = contentContainerLayoutParam.matchConstraintMaxWidth
                    - getContext().getResources().getDimensionPixelSize(R.dimen.ch_chat_message_bubble_right_margin) - contentContainerLayoutParam.rightMargin;
        }
        layoutAlfReferenceContentContainer.setLayoutParams(contentContainerLayoutParam);

        LayoutInflater inflater = LayoutInflater.from(layoutAlfReferenceContentContainer.getContext());

        for (AlfReference reference : alf.getReferences()) {
            // With attach set to true, each binding's root is added to the container in reference
            // order, which updateAlfReferenceExpanded relies on when it counts children.
            ChLayoutAlfReferenceBinding binding = ChLayoutAlfReferenceBinding.inflate(inflater, layoutAlfReferenceContentContainer, true);
            String title = reference.getTitle();
            // The title falls back to the published URL and then to a placeholder drawn in a
            // lighter color. For example, an empty title with URL "u" shows "u", and if both are
            // null or empty the placeholder is shown.
            if (title == null || title.isEmpty()) {
                title = reference.getPublishedUrl();
            }
            if (title == null || title.isEmpty()) {
                binding.chTextAlfReferenceTitle.setText(ResUtils.getString("ch.chatroom.message.unknown_reference"));
                binding.chTextAlfReferenceTitle.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_dark));
            } else {
                binding.chTextAlfReferenceTitle.setText(title);
                binding.chTextAlfReferenceTitle.setTextColor(new ColorSpec.Semantic(R.color.ch_txt_black_darker));
            }

            // A row is clickable whenever the URL is non-null, even if it is empty. Rows that are
            // not clickable lose both their click handling and their background.
            boolean clickable = reference.getPublishedUrl() != null;
            binding.chIconAlfReferenceClickable.setVisibility(clickable
                    ? VISIBLE
                    : GONE
            );
            if (clickable) {
                // The listener field is read at click time, so one set after binding still
                // receives the click.
                binding.getRoot().setOnClickListener(v -> {
                    if (alfReferenceClickListener != null) {
                        alfReferenceClickListener.onAlfReferenceContentClick(reference.getPublishedUrl());
                    }
                });
            } else {
                binding.getRoot().setClickable(false);
                binding.getRoot().setBackground(null);

            }

            // The index badge is shown only when the reference carries an index, and the number is
            // displayed with toString.
            if (reference.getIndex() != null) {
                binding.chTextAlfReferenceIndexContainer.setVisibility(VISIBLE);
                binding.chTextAlfReferenceIndex.setText(reference.getIndex().toString());
            } else {
                binding.chTextAlfReferenceIndexContainer.setVisibility(GONE);
            }
        }

        if (AlfType.Faq.equals(alf.getType())) {
            textAlfReferenceLabel.setText(ResUtils.getString("ch.chatroom.message.matched_faq"));
        } else {
            textAlfReferenceLabel.setText(ResUtils.getString("ch.chatroom.message.reference"));
        }

        // The toggle appears only with more than two references, which matches the two rows that
        // always stay visible.
        if (buttonToggleExpandAlfReference != null) {
            buttonToggleExpandAlfReference.setVisibility(
                    alf.getReferences().size() > 2 ? VISIBLE : GONE
            );
        }
        // Applies the current expanded flag to the rows just added, which otherwise would all be
        // visible.
        updateAlfReferenceExpanded();
    }

    private void updateAlfReferenceExpanded() {
        // The loop starts at child 2, so the first two rows are never hidden. For example, five
        // collapsed rows hide children 2, 3 and 4.
        for (int i = 2; i < layoutAlfReferenceContentContainer.getChildCount(); i++) {
            View childView = layoutAlfReferenceContentContainer.getChildAt(i);
            childView.setVisibility(
                    isAlfReferenceExpanded ? VISIBLE : GONE
            );
        }
        // The icon and the label show the action the next tap will take: "less" with an up chevron
        // while expanded, "more" with a down chevron while collapsed.
        if (buttonToggleExpandAlfReference != null) {
            if (isAlfReferenceExpanded) {
                buttonToggleExpandAlfReference.setRightIcon(R.drawable.ch_icon_chevron_up);
                buttonToggleExpandAlfReference.setTextSpec(new TextSpec.Translate("ch.common.toggle.less"));
            } else {
                buttonToggleExpandAlfReference.setRightIcon(R.drawable.ch_icon_chevron_down);
                buttonToggleExpandAlfReference.setTextSpec(new TextSpec.Translate("ch.common.toggle.more"));
            }
        }
    }

    @Override
    public void setBubbleStyle(MessageRenderOptions messageRenderOptions) {
        bubbleView.setRoundCornerRadius(
                messageRenderOptions.connectBubbleToTop() ? connectorCornerRadius : cornerRadius,
                cornerRadius,
                cornerRadius,
                messageRenderOptions.connectBubbleToBottom() ? connectorCornerRadius : cornerRadius
        );
    }
}
