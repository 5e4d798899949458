/*
 * Binds a YouTube video layout with a ChFrameLayout root containing a cover ChView, a
 * ChProgressBar and a ChYouTubePlayerView. bind looks up these three by id, cover first and player
 * last, and wraps them with the root. inflate runs the layout inflation and then bind. If any
 * child is absent, no binding is built and a NullPointerException names the first missing id.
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

import io.channel.libs.youtube.player.views.ChYouTubePlayerView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChProgressBar;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChView chLayoutYoutubePlayerCover;

  @NonNull
  public final ChProgressBar chProgressYoutubePlayer;

  @NonNull
  public final ChYouTubePlayerView chVideoYoutubeVideo;

  private ChViewYoutubeVideoBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChView chLayoutYoutubePlayerCover,
      @NonNull ChProgressBar chProgressYoutubePlayer,
      @NonNull ChYouTubePlayerView chVideoYoutubeVideo) {
    this.rootView = rootView;
    this.chLayoutYoutubePlayerCover = chLayoutYoutubePlayerCover;
    this.chProgressYoutubePlayer = chProgressYoutubePlayer;
    this.chVideoYoutubeVideo = chVideoYoutubeVideo;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, so the inflater is always told not
    // to attach. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.ch_view_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewYoutubeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ch_layoutYoutubePlayerCover;
      ChView chLayoutYoutubePlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutYoutubePlayerCover == null) {
        break missingId;
      }

      id = R.id.ch_progressYoutubePlayer;
      ChProgressBar chProgressYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (chProgressYoutubePlayer == null) {
        break missingId;
      }

      // Reached only after the cover and progress bar were found; if this lookup alone fails, the
      // message names ch_videoYoutubeVideo.
      id = R.id.ch_videoYoutubeVideo;
      ChYouTubePlayerView chVideoYoutubeVideo = ViewBindings.findChildViewById(rootView, id);
      if (chVideoYoutubeVideo == null) {
        break missingId;
      }

      // Casting the root requires it to be a ChFrameLayout.
      return new ChViewYoutubeVideoBinding((ChFrameLayout) rootView, chLayoutYoutubePlayerCover,
          chProgressYoutubePlayer, chVideoYoutubeVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
