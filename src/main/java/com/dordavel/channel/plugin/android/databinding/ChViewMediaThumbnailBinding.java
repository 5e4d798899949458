/*
 * Wraps the ch_view_media_thumbnail layout so callers reach its eight named child views through
 * typed final fields, without repeated id lookups. Both inflate overloads end in bind. bind
 * resolves every child by id under the root, stops at the first one that is absent, and only calls
 * the private constructor once all are found. A binding therefore exists only when every child was
 * present. It holds those views for its whole life, so getRoot and the fields can be read any
 * number of times.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

/**
 * Implements ViewBinding so code that handles bindings generically can still get the root view
 * through getRoot.
 */
public final class ChViewMediaThumbnailBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast to ChFrameLayout in bind; a root of another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChImageView chImageMediaThumbnail;

  @NonNull
  public final ChImageView chImagePlaceholder;

  @NonNull
  public final ChFrameLayout chLayoutMediaThumbnailPreview;

  @NonNull
  public final ChFrameLayout chLayoutMediaThumbnailVideos;

  @NonNull
  public final ChFrameLayout chLayoutPlaceholder;

  @NonNull
  public final ChTextView chTextPlayerDuration;

  @NonNull
  public final ChFrameLayout chViewPlayerController;

  @NonNull
  public final ChFrameLayout chViewPlayerDuration;

  /**
   * Private, so bind is the only way in, which is what guarantees every field below was found and
   * is non-null.
   */
  private ChViewMediaThumbnailBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChImageView chImageMediaThumbnail, @NonNull ChImageView chImagePlaceholder,
      @NonNull ChFrameLayout chLayoutMediaThumbnailPreview,
      @NonNull ChFrameLayout chLayoutMediaThumbnailVideos,
      @NonNull ChFrameLayout chLayoutPlaceholder, @NonNull ChTextView chTextPlayerDuration,
      @NonNull ChFrameLayout chViewPlayerController,
      @NonNull ChFrameLayout chViewPlayerDuration) {
    this.rootView = rootView;
    this.chImageMediaThumbnail = chImageMediaThumbnail;
    this.chImagePlaceholder = chImagePlaceholder;
    this.chLayoutMediaThumbnailPreview = chLayoutMediaThumbnailPreview;
    this.chLayoutMediaThumbnailVideos = chLayoutMediaThumbnailVideos;
    this.chLayoutPlaceholder = chLayoutPlaceholder;
    this.chTextPlayerDuration = chTextPlayerDuration;
    this.chViewPlayerController = chViewPlayerController;
    this.chViewPlayerDuration = chViewPlayerDuration;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMediaThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, letting the parent supply layout parameters while
    // keeping root as the returned view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.ch_view_media_thumbnail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMediaThumbnailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup writes its id into id before searching, so whichever check breaks out leaves id
    // naming exactly the view that was absent. Checks run in a fixed order, so if both
    // ch_imagePlaceholder and ch_textPlayerDuration are missing, only ch_imagePlaceholder is
    // reported.
    missingId: {
      id = R.id.ch_imageMediaThumbnail;
      // findChildViewById searches the descendants of rootView; a match whose class differs from
      // the declared type fails with a ClassCastException rather than returning null.
      ChImageView chImageMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (chImageMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.ch_imagePlaceholder;
      ChImageView chImagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chImagePlaceholder == null) {
        break missingId;
      }

      id = R.id.ch_layoutMediaThumbnailPreview;
      ChFrameLayout chLayoutMediaThumbnailPreview = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMediaThumbnailPreview == null) {
        break missingId;
      }

      id = R.id.ch_layoutMediaThumbnailVideos;
      ChFrameLayout chLayoutMediaThumbnailVideos = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMediaThumbnailVideos == null) {
        break missingId;
      }

      id = R.id.ch_layoutPlaceholder;
      ChFrameLayout chLayoutPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.ch_textPlayerDuration;
      ChTextView chTextPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chTextPlayerDuration == null) {
        break missingId;
      }

      id = R.id.ch_viewPlayerController;
      ChFrameLayout chViewPlayerController = ViewBindings.findChildViewById(rootView, id);
      if (chViewPlayerController == null) {
        break missingId;
      }

      id = R.id.ch_viewPlayerDuration;
      ChFrameLayout chViewPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (chViewPlayerDuration == null) {
        break missingId;
      }

      return new ChViewMediaThumbnailBinding((ChFrameLayout) rootView, chImageMediaThumbnail,
          chImagePlaceholder, chLayoutMediaThumbnailPreview, chLayoutMediaThumbnailVideos,
          chLayoutPlaceholder, chTextPlayerDuration, chViewPlayerController,
          chViewPlayerDuration);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
