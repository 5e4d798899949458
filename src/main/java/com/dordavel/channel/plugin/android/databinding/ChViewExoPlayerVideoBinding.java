/*
 * Binds the video player layout, a frame layout root holding a progress bar and an ExoPlayer
 * PlayerView. inflate hands its root to bind, which finds the progress bar, then the player view,
 * and fails with the first missing one's name.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChProgressBar;

public final class ChViewExoPlayerVideoBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChProgressBar chProgressExoPlayer;

  @NonNull
  public final PlayerView chVideoExoPlayer;

  private ChViewExoPlayerVideoBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChProgressBar chProgressExoPlayer, @NonNull PlayerView chVideoExoPlayer) {
    this.rootView = rootView;
    this.chProgressExoPlayer = chProgressExoPlayer;
    this.chVideoExoPlayer = chVideoExoPlayer;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewExoPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewExoPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated frame layout; the optional addView that
    // follows needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_exo_player_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewExoPlayerVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names ch_progressExoPlayer.
      id = R.id.ch_progressExoPlayer;
      ChProgressBar chProgressExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (chProgressExoPlayer == null) {
        break missingId;
      }

      id = R.id.ch_videoExoPlayer;
      // findChildViewById returns null rather than throwing when no view has this id, which routes
      // control to the error path.
      PlayerView chVideoExoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (chVideoExoPlayer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ChFrameLayout; the two children are stored
      // as found.
      return new ChViewExoPlayerVideoBinding((ChFrameLayout) rootView, chProgressExoPlayer,
          chVideoExoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
