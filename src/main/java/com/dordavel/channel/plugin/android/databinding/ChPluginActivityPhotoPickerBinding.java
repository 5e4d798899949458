/*
 * Binds the photo picker layout, a frame root holding a linear layout and a recycler view, into a
 * typed object. inflate builds the tree and passes its root to bind. bind looks up both children
 * by ID and builds the binding only if both exist; otherwise it throws a NullPointerException
 * naming the absent ID.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final ChFrameLayout rootView;

    @NonNull
    public final ChLinearLayout chLayoutPhotoPickerEmpty;

    @NonNull
    public final ChRecyclerView chRecyclerViewPhotoPicker;

    private ChPluginActivityPhotoPickerBinding(@NonNull ChFrameLayout rootView,
            @NonNull ChLinearLayout chLayoutPhotoPickerEmpty,
            @NonNull ChRecyclerView chRecyclerViewPhotoPicker) {
        this.rootView = rootView;
        this.chLayoutPhotoPickerEmpty = chLayoutPhotoPickerEmpty;
        this.chRecyclerViewPhotoPicker = chRecyclerViewPhotoPicker;
    }

    @Override
    @NonNull
    public ChFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChPluginActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is returned detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChPluginActivityPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout root as the returned view, which bind needs
        // for its cast; a true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.ch_plugin_activity_photo_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChPluginActivityPhotoPickerBinding bind(@NonNull View rootView) {
        int id;
        // The empty layout is checked before the recycler view, so if both are absent only the
        // empty layout's ID is reported.
        missingId: {
            id = R.id.ch_layoutPhotoPickerEmpty;
            ChLinearLayout chLayoutPhotoPickerEmpty = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutPhotoPickerEmpty == null) {
                break missingId;
            }

            id = R.id.ch_recyclerViewPhotoPicker;
            ChRecyclerView chRecyclerViewPhotoPicker = ViewBindings.findChildViewById(rootView, id);
            if (chRecyclerViewPhotoPicker == null) {
                break missingId;
            }

            // The root is cast to ChFrameLayout only after both lookups succeed, so a root of
            // another type throws ClassCastException here rather than the missing-view error.
            return new ChPluginActivityPhotoPickerBinding((ChFrameLayout) rootView,
                    chLayoutPhotoPickerEmpty, chRecyclerViewPhotoPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
