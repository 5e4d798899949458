/*
 * Binds a layout with a ChFrameLayout root and a single required child, a ChYouTubePlayerView.
 * inflate builds the tree and passes it to bind. bind finds the player below the root and returns
 * a binding holding both, or throws a NullPointerException naming ch_playerYouTube when it is
 * absent.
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

public final class ChViewYoutubeVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChYouTubePlayerView chPlayerYouTube;

  private ChViewYoutubeVideoPlayerBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChYouTubePlayerView chPlayerYouTube) {
    this.rootView = rootView;
    this.chPlayerYouTube = chPlayerYouTube;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the root is added by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_youtube_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewYoutubeVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ch_playerYouTube;
      // The lookup searches below the root rather than the root itself, so the player must be a
      // descendant even though it is the only required view.
      ChYouTubePlayerView chPlayerYouTube = ViewBindings.findChildViewById(rootView, id);
      if (chPlayerYouTube == null) {
        break missingId;
      }

      // A root of any type other than ChFrameLayout fails this cast.
      return new ChViewYoutubeVideoPlayerBinding((ChFrameLayout) rootView, chPlayerYouTube);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
