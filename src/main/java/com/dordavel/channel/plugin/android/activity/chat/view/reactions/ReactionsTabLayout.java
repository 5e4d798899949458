/*
 * Keeps a TabLayout whose tabs carry a ReactionsTabView as custom view and the reaction as tag.
 * One selection listener, attached in every constructor, bolds the selected tab, unbolds the
 * previous one and passes the tag's reaction on.
 */
package com.dordavel.channel.plugin.android.activity.chat.view.reactions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.databinding.ChViewReactionsTabLayoutBinding;
import com.dordavel.channel.plugin.android.model.rest.Reaction;
import com.google.android.material.tabs.TabLayout;

import io.channel.plugin.android.view.base.ChFrameLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * One tab for each reaction of a message, with its emoji and count; the selected tab's count is
 * bold and the listener gets its reaction.
 */
public class ReactionsTabLayout extends ChFrameLayout {
    private final ChViewReactionsTabLayoutBinding binding =
            ChViewReactionsTabLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);

    @Nullable
    private Action1<Reaction> onReactionSelected;

    public ReactionsTabLayout(Context context) {
        super(context);
        init();
    }

    public ReactionsTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReactionsTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both casts need every tab to carry a ReactionsTabView, as setReactions ensures.
        binding.chTabReactions.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((ReactionsTabView) tab.getCustomView()).setBold(true);
                // Bolding happens with or without a listener; a listener set after setReactions
                // misses the first tab's selection.
                if (onReactionSelected != null) {
                    onReactionSelected.call((Reaction) tab.getTag());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((ReactionsTabView) tab.getCustomView()).setBold(false);
            }

            // Tapping the tab that is already selected does nothing, so the listener isn't called
            // again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setOnReactionSelectedListener(@Nullable Action1<Reaction> listener) {
        this.onReactionSelected = listener;
    }

    /** Replaces the tabs and selects the first one. */
    public void setReactions(List<Reaction> reactions) {
        binding.chTabReactions.removeAllTabs();
        for (Reaction reaction : reactions) {
            ReactionsTabView tabView = new ReactionsTabView(getContext());
            tabView.bind(reaction.getEmojiName(), reaction.getCount());
            // Tabs are added unselected, so no callback fires while the list is built.
            binding.chTabReactions.addTab(binding.chTabReactions.newTab().setCustomView(tabView).setTag(reaction), false);
        }
        // Selecting the first tab afterwards fires the listener once with the first reaction; an
        // empty list leaves no tab, no selection and no call.
        TabLayout.Tab first = binding.chTabReactions.getTabAt(0);
        if (first != null) {
            first.select();
        }
    }
}
