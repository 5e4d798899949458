/*
 * Binds the video viewer layout, whose root is a linear layout holding one player view, so callers
 * get the player through a typed field. bind finds the player by ID and either wraps it with the
 * root or throws a NullPointerException naming the missing ID. inflate feeds bind the root of a
 * freshly inflated tree.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.google.android.exoplayer2.ui.PlayerView;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginActivityVideoViewerBinding implements ViewBinding {
    @NonNull
    private final ChLinearLayout rootView;

    @NonNull
    public final PlayerView chViewVideoPlayer;

    private ChPluginActivityVideoViewerBinding(@NonNull ChLinearLayout rootView,
            @NonNull PlayerView chViewVideoPlayer) {
        this.rootView = rootView;
        this.chViewVideoPlayer = chViewVideoPlayer;
    }

    @Override
    @NonNull
    public ChLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChPluginActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChPluginActivityVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the layout root; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.ch_plugin_activity_video_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChPluginActivityVideoViewerBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the id read at the throw below can only be the player's ID.
        missingId: {
            id = R.id.ch_viewVideoPlayer;
            PlayerView chViewVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (chViewVideoPlayer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the root is not a ChLinearLayout, even
            // though the player was found.
            return new ChPluginActivityVideoViewerBinding((ChLinearLayout) rootView,
                    chViewVideoPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
