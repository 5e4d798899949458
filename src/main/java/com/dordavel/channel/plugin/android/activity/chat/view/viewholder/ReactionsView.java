/*
 * Adds up every reaction's count and shows up to three emoji in a fixed set of three image slots,
 * each loaded by its encoded name into a URL pattern. resetView blanks the count and hides the
 * slots. clear stops the slots' image loads. Together they let the row reuse this view for another
 * message.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChHolderMessageContentReactionsBinding;
import com.dordavel.channel.plugin.android.global.Const;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.rest.Reaction;
import com.dordavel.channel.plugin.android.util.AssetUtils;
import com.dordavel.channel.plugin.android.util.Utils;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

import java.util.List;

/**
 * The reactions under a message: the first three emoji and the number of reactions in all. A
 * message without reactions hides it.
 */
public class ReactionsView extends ChFrameLayout implements MessageContentView {
    /**
     * Runs right after the super constructor returns, so getContext() already has a value, and all
     * three constructors share the same inflated layout.
     */
    private final ChHolderMessageContentReactionsBinding binding =
            ChHolderMessageContentReactionsBinding.inflate(LayoutInflater.from(getContext()), this, true);
    /**
     * The three emoji slots, in order. A fourth reaction or more gets no slot but still counts
     * toward the total.
     */
    private final ChImageView[] images = {
            binding.chImageMessageReaction1, binding.chImageMessageReaction2, binding.chImageMessageReaction3
    };

    public ReactionsView(Context context) {
        super(context);
    }

    public ReactionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReactionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReactions(List<Reaction> reactions) {
        // The total covers every reaction, not just the three shown. Reactions with counts 2, 1, 1
        // and 4 show three emoji and a total of 8.
        int count = 0;
        for (Reaction reaction : reactions) {
            count += reaction.getCount();
        }
        for (int i = 0; i < images.length; i++) {
            // Slots past the last reaction hide, so a message with one reaction shows the first
            // slot and hides the other two.
            if (i < reactions.size()) {
                images[i].setVisibility(VISIBLE);
                // The emoji name is URL-encoded before it fills the pattern, so names with spaces
                // or reserved characters still form one valid URL.
                GlideManager.with(getContext())
                        .load(String.format(Const.EMOJI_BASE_URL, AssetUtils.urlEncode(reactions.get(i).getEmojiName())))
                        .dontAnimate()
                        .cacheOrigin()
                        .into(images[i]);
            } else {
                images[i].setVisibility(GONE);
            }
        }
        binding.chTextMessageReactionsCount.setText(Utils.getCount(count, false));
        // An empty list hides the whole view. Its count text was still set, from a sum of 0.
        setVisibility(reactions.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void resetView() {
        binding.chTextMessageReactionsCount.setText("");
        for (ChImageView image : images) {
            image.setVisibility(GONE);
        }
    }

    @Override
    public void clear() {
        // Clearing each slot stops loads still in flight, so a late image cannot land in a slot
        // that now belongs to another message.
        for (ChImageView image : images) {
            GlideManager.with(getContext()).clear(image);
        }
    }
}
