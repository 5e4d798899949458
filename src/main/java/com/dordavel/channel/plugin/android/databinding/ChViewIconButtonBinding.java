/*
 * Binds the icon button layout, a ChLinearLayout root holding a ChImageView and a ChTextView. Both
 * inflate overloads inflate the layout detached and hand its root to bind. bind finds the image
 * first and the text second and throws with the first missing id; otherwise it builds an instance
 * holding the root and both children.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewIconButtonBinding implements ViewBinding {
    @NonNull
    private final ChLinearLayout rootView;

    @NonNull
    public final ChImageView chImageIconButton;

    @NonNull
    public final ChTextView chTextIconButton;

    private ChViewIconButtonBinding(@NonNull ChLinearLayout rootView,
            @NonNull ChImageView chImageIconButton, @NonNull ChTextView chTextIconButton) {
        this.rootView = rootView;
        this.chImageIconButton = chImageIconButton;
        this.chTextIconButton = chTextIconButton;
    }

    @Override
    @NonNull
    public ChLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChViewIconButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout root rather than parent; any attaching
        // is done by hand afterwards.
        View root = inflater.inflate(R.layout.ch_view_icon_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChViewIconButtonBinding bind(@NonNull View rootView) {
        // Breaks out to the error below as soon as a required view is missing.
        int id;
        // id sits outside the block so that the failure path below can name whichever lookup broke
        // out; if both children are missing, only ch_imageIconButton is reported because it is
        // looked up first.
        missingId: {
            id = R.id.ch_imageIconButton;
            ChImageView chImageIconButton = ViewBindings.findChildViewById(rootView, id);
            if (chImageIconButton == null) {
                break missingId;
            }

            id = R.id.ch_textIconButton;
            ChTextView chTextIconButton = ViewBindings.findChildViewById(rootView, id);
            if (chTextIconButton == null) {
                break missingId;
            }

            // The root must be a ChLinearLayout; any other type fails this cast even when both
            // children were found.
            return new ChViewIconButtonBinding((ChLinearLayout) rootView, chImageIconButton,
                    chTextIconButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
