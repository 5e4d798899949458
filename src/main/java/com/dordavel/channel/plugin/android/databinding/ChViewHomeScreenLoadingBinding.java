/*
 * Binds the home screen loading layout, which has a single required child, a BrandCoverImageView,
 * under a ChFrameLayout root. inflate inflates the layout and passes its root to bind, which looks
 * up that child and either throws naming the missing id or wraps the root and the child in a
 * binding whose fields never change.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.BrandCoverImageView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewHomeScreenLoadingBinding implements ViewBinding {
    @NonNull
    private final ChFrameLayout rootView;

    @NonNull
    public final BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage;

    private ChViewHomeScreenLoadingBinding(@NonNull ChFrameLayout rootView,
            @NonNull BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage) {
        this.rootView = rootView;
        this.chViewHomeScreenLoadingBrandCoverImage = chViewHomeScreenLoadingBrandCoverImage;
    }

    @Override
    @NonNull
    public ChFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewHomeScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewHomeScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root that bind expects; the
        // parent only supplies layout params, and attaching, which needs a non-null parent,
        // happens afterwards.
        View root = inflater.inflate(R.layout.ch_view_home_screen_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewHomeScreenLoadingBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block: the missing-id error is raised inline,
        // and the ChFrameLayout cast happens only after the lookup succeeds.
        int id = R.id.ch_viewHomeScreenLoadingBrandCoverImage;
        BrandCoverImageView chViewHomeScreenLoadingBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
        if (chViewHomeScreenLoadingBrandCoverImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ChViewHomeScreenLoadingBinding((ChFrameLayout) rootView,
                chViewHomeScreenLoadingBrandCoverImage);
    }
}
