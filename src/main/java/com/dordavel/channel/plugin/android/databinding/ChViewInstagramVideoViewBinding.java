/*
 * Binds the Instagram video layout, whose root is itself the player, so bind makes no child
 * lookups. bind checks the root for null, casts it to PlayerView and stores that same object both
 * as the root and as chPlayerInstagram.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ChViewInstagramVideoViewBinding implements ViewBinding {
    @NonNull
    private final PlayerView rootView;

    /**
     * Refers to the same PlayerView object as rootView, so either reference reaches the same
     * player.
     */
    @NonNull
    public final PlayerView chPlayerInstagram;

    private ChViewInstagramVideoViewBinding(@NonNull PlayerView rootView,
            @NonNull PlayerView chPlayerInstagram) {
        this.rootView = rootView;
        this.chPlayerInstagram = chPlayerInstagram;
    }

    @Override
    @NonNull
    public PlayerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewInstagramVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewInstagramVideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ch_view_instagram_video_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewInstagramVideoViewBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so a null root is rejected here with
        // the message rootView instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        PlayerView chPlayerInstagram = (PlayerView) rootView;

        return new ChViewInstagramVideoViewBinding((PlayerView) rootView, chPlayerInstagram);
    }
}
