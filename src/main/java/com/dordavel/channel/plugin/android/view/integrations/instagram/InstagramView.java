/*
 * Feeds a list of media into a ViewPager through an inline adapter that creates one
 * InstagramMediaView per page and records the live ones by position. selectPage is the single
 * place that updates the page label, the volume button and which page is active, and it runs on
 * page changes, page creation, resume and pause. The volume flag is shared: new pages receive it
 * when created, and the toggle pushes it to every live page. setInstagram starts with clear, so a
 * second call replaces the first set.
 */
package com.dordavel.channel.plugin.android.view.integrations.instagram;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.databinding.ChViewIntegrationInstagramBinding;
import com.dordavel.channel.plugin.android.model.rest.media.instagram.Instagram;
import com.dordavel.channel.plugin.android.model.rest.media.instagram.InstagramMediaEntity;
import com.dordavel.channel.plugin.android.util.Executor;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's Instagram on the lounge home: the account name, a pager of its latest posts with
 * the page number, a volume toggle for videos, and "see more", which opens the account. Only the
 * current page's video plays, and only while the screen is resumed.
 */
public class InstagramView extends JavaBaseView<ChViewIntegrationInstagramBinding> {

    /**
     * The adapter's backing list; its size is the page count.
     */
    private final List<InstagramMediaEntity> media = new ArrayList<>();
    /**
     * Only pages currently instantiated by the pager, keyed by position; destroyItem removes them,
     * so loops here reach live pages only.
     */
    private final SparseArray<InstagramMediaView> pages = new SparseArray<>();
    /**
     * The selected page, kept so pages created later can tell whether they are the active one.
     */
    private int position = 0;
    /**
     * Starts true so the first page plays before any onResume call.
     */
    private boolean resumed = true;
    private boolean volumeOn = false;

    public InstagramView(@NonNull Context context) {
        this(context, null);
    }

    public InstagramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Swipes route to selectPage, which moves activation to the new page.
        binding.chViewPagerInstagram.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        binding.chViewInstagramVolume.setOnClickListener(v -> {
            // Flips the shared flag, swaps the icon, and updates every live page.
            volumeOn = !volumeOn;
            binding.chIconInstagramVolume.setImageResource(
                    volumeOn ? R.drawable.ch_icon_volume_up_filled : R.drawable.ch_icon_volume_off_filled);
            for (int i = 0; i < pages.size(); i++) {
                pages.valueAt(i).changeVideoVolumeState(volumeOn);
            }
        });
    }

    @NonNull
    @Override
    public ChViewIntegrationInstagramBinding initBinding() {
        return ChViewIntegrationInstagramBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setInstagram(Instagram instagram) {
        // Drops the old adapter, pages and media before the new set is loaded.
        clear();
        binding.chTextInstagramUsername.setText(instagram.getUsername());
        binding.chButtonSeeMoreInstagram.setOnClickListener(v -> Executor.openExternalBrowser(getContext(), instagram.getUrl()));
        // A null media list leaves the pager with zero pages.
        if (instagram.getMedia() != null) {
            media.addAll(instagram.getMedia());
        }
        binding.chViewPagerInstagram.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return media.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                InstagramMediaView page = new InstagramMediaView(getContext());
                // The page starts with the current volume, so it agrees with pages already on
                // screen.
                page.setData(media.get(position), volumeOn);
                container.addView(page);
                pages.put(position, page);
                // Reapplies the selection so this new page is set active or inactive at once.
                selectPage(InstagramView.this.position);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                pages.remove(position);
                container.removeView((View) object);
            }
        });
        // Fills the label and the volume button for the first page right away; with no media, both
        // are hidden.
        selectPage(0);
    }

    private void selectPage(int position) {
        this.position = position;
        // One-based label, so position 0 of 3 items reads "1/3".
        binding.chTextInstagramPage.setText((position + 1) + "/" + media.size());
        // A single post needs no page number.
        binding.chViewInstagramPage.setVisibility(media.size() > 1 ? View.VISIBLE : View.GONE);
        // The bounds check keeps an empty list from being read; the button shows only when the
        // current post has a video URL.
        binding.chViewInstagramVolume.setVisibility(
                position < media.size() && media.get(position).getVideoUrl() != null ? View.VISIBLE : View.GONE);
        for (int i = 0; i < pages.size(); i++) {
            // Only the selected page is made active, and only while resumed; every other live page
            // is deactivated.
            if (resumed && pages.keyAt(i) == position) {
                pages.valueAt(i).onActive();
            } else {
                pages.valueAt(i).onDeactive();
            }
        }
    }

    public void onResume() {
        // Reruns the selection so the current page becomes active again.
        resumed = true;
        selectPage(position);
    }

    public void onPause() {
        // With resumed false, the loop below deactivates every live page.
        resumed = false;
        selectPage(position);
    }

    /**
     * Removing the pages releases their players (see InstagramVideoView).
     */
    public void clear() {
        binding.chViewPagerInstagram.setAdapter(null);
        pages.clear();
        media.clear();
        // Resets so the next set starts on its first page.
        position = 0;
    }
}
