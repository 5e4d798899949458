/*
 * Binds the ch_view_pop_up_media layout: a frame-layout root holding an image view, a frame
 * layout, a PopupExoPlayerVideoView and a PopupYouTubeVideoView. bind requires all four children
 * to be present, and the inflate overloads always pass through it, so a layout lacking either
 * video view cannot be bound. On success the private constructor stores each found view in its
 * final field.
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
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.video.PopupExoPlayerVideoView;
import io.channel.plugin.android.view.video.PopupYouTubeVideoView;

public final class ChViewPopUpMediaBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final PopupExoPlayerVideoView chExoPlayerPopupMedia;

  @NonNull
  public final ChImageView chImagePopupMedia;

  @NonNull
  public final ChFrameLayout chLayoutPopupMediaVideo;

  @NonNull
  public final PopupYouTubeVideoView chYouTubePopupMedia;

  /**
   * Private; every instance comes from bind with all four views found.
   */
  private ChViewPopUpMediaBinding(@NonNull ChFrameLayout rootView,
      @NonNull PopupExoPlayerVideoView chExoPlayerPopupMedia,
      @NonNull ChImageView chImagePopupMedia, @NonNull ChFrameLayout chLayoutPopupMediaVideo,
      @NonNull PopupYouTubeVideoView chYouTubePopupMedia) {
    this.rootView = rootView;
    this.chExoPlayerPopupMedia = chExoPlayerPopupMedia;
    this.chImagePopupMedia = chImagePopupMedia;
    this.chLayoutPopupMediaVideo = chLayoutPopupMediaVideo;
    this.chYouTubePopupMedia = chYouTubePopupMedia;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewPopUpMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewPopUpMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the returned view; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_pop_up_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewPopUpMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search and kept on break, so the exception names the first absent
    // view; ch_exoPlayerPopupMedia is checked first and ch_youTubePopupMedia last.
    missingId: {
      id = R.id.ch_exoPlayerPopupMedia;
      // A child with this id but a class other than PopupExoPlayerVideoView throws
      // ClassCastException here rather than falling to the missing-view path.
      PopupExoPlayerVideoView chExoPlayerPopupMedia = ViewBindings.findChildViewById(rootView, id);
      if (chExoPlayerPopupMedia == null) {
        break missingId;
      }

      id = R.id.ch_imagePopupMedia;
      ChImageView chImagePopupMedia = ViewBindings.findChildViewById(rootView, id);
      if (chImagePopupMedia == null) {
        break missingId;
      }

      id = R.id.ch_layoutPopupMediaVideo;
      ChFrameLayout chLayoutPopupMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutPopupMediaVideo == null) {
        break missingId;
      }

      id = R.id.ch_youTubePopupMedia;
      PopupYouTubeVideoView chYouTubePopupMedia = ViewBindings.findChildViewById(rootView, id);
      if (chYouTubePopupMedia == null) {
        break missingId;
      }

      return new ChViewPopUpMediaBinding((ChFrameLayout) rootView, chExoPlayerPopupMedia,
          chImagePopupMedia, chLayoutPopupMediaVideo, chYouTubePopupMedia);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
