/*
 * Binds the ch_view_integration_instagram_preview_item layout, whose root is a ChBorderLayout, to
 * four typed image views. The inflate overloads build the tree from the resource and pass its root
 * to bind, which looks up each image view by id and hands them to the private constructor. If any
 * of the four is absent, bind throws a NullPointerException naming that id instead of returning a
 * partly filled binding.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;

import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewIntegrationInstagramPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChImageView chIconInstagramAlbum;

  @NonNull
  public final ChImageView chIconInstagramVideo;

  @NonNull
  public final ChImageView chImageInstagramPreviewBorder;

  @NonNull
  public final ChImageView chImageInstagramPreviewItem;

  private ChViewIntegrationInstagramPreviewItemBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChImageView chIconInstagramAlbum, @NonNull ChImageView chIconInstagramVideo,
      @NonNull ChImageView chImageInstagramPreviewBorder,
      @NonNull ChImageView chImageInstagramPreviewItem) {
    this.rootView = rootView;
    this.chIconInstagramAlbum = chIconInstagramAlbum;
    this.chIconInstagramVideo = chIconInstagramVideo;
    this.chImageInstagramPreviewBorder = chImageInstagramPreviewBorder;
    this.chImageInstagramPreviewItem = chImageInstagramPreviewItem;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewIntegrationInstagramPreviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewIntegrationInstagramPreviewItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the new root rather than the parent. The
    // root is added to parent by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_integration_instagram_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewIntegrationInstagramPreviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the id that was
    // not found. When all four views are present, control reaches the return and never the throw
    // below.
    missingId: {
      id = R.id.ch_iconInstagramAlbum;
      ChImageView chIconInstagramAlbum = ViewBindings.findChildViewById(rootView, id);
      if (chIconInstagramAlbum == null) {
        break missingId;
      }

      id = R.id.ch_iconInstagramVideo;
      ChImageView chIconInstagramVideo = ViewBindings.findChildViewById(rootView, id);
      if (chIconInstagramVideo == null) {
        break missingId;
      }

      id = R.id.ch_imageInstagramPreviewBorder;
      ChImageView chImageInstagramPreviewBorder = ViewBindings.findChildViewById(rootView, id);
      if (chImageInstagramPreviewBorder == null) {
        break missingId;
      }

      id = R.id.ch_imageInstagramPreviewItem;
      ChImageView chImageInstagramPreviewItem = ViewBindings.findChildViewById(rootView, id);
      if (chImageInstagramPreviewItem == null) {
        break missingId;
      }

      // rootView is cast to ChBorderLayout, so a layout root of any other type ends in a
      // ClassCastException here.
      return new ChViewIntegrationInstagramPreviewItemBinding((ChBorderLayout) rootView,
          chIconInstagramAlbum, chIconInstagramVideo, chImageInstagramPreviewBorder,
          chImageInstagramPreviewItem);
    }
    // Resolves the missing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
