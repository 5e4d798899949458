/*
 * Scroll listener that calls one of two hooks when a vertical scroll hits the end of the list it
 * moved toward.
 */
package com.dordavel.channel.plugin.android.view.handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells when a scroll reaches the bottom or the top end of the list.
 */
public abstract class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy above 0 means moving down; canScrollVertically(1) false means the last item is fully
        // shown. Each such scroll event calls the hook again, so it can fire several times.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            scrollAttachedToBottom();
        } else if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            scrollAttachedToTop();
        }
    }

    public abstract void scrollAttachedToBottom();

    public abstract void scrollAttachedToTop();
}
