/*
 * Binds the video cell controller layout: a ChFrameLayout root with fullscreen, volume-off and
 * volume-on buttons as ChFrameLayouts, plus pause and play controls as ChBorderLayouts. inflate
 * builds the tree and defers to bind, which resolves all five children by id and keeps them as
 * public final fields next to the root. Three ids come from this package's R class and two from
 * the exoplayer UI R class, so the views in the layout must carry those exact ids. A missing child
 * stops binding with a NullPointerException naming that id.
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

import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewVideoCellControllerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChFrameLayout chButtonVideoFullscreen;

  @NonNull
  public final ChFrameLayout chButtonVideoVolumeOff;

  @NonNull
  public final ChFrameLayout chButtonVideoVolumeOn;

  @NonNull
  public final ChBorderLayout chExoPause;

  @NonNull
  public final ChBorderLayout chExoPlay;

  private ChViewVideoCellControllerBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chButtonVideoFullscreen,
      @NonNull ChFrameLayout chButtonVideoVolumeOff,
      @NonNull ChFrameLayout chButtonVideoVolumeOn, @NonNull ChBorderLayout chExoPause,
      @NonNull ChBorderLayout chExoPlay) {
    this.rootView = rootView;
    this.chButtonVideoFullscreen = chButtonVideoFullscreen;
    this.chButtonVideoVolumeOff = chButtonVideoVolumeOff;
    this.chButtonVideoVolumeOn = chButtonVideoVolumeOn;
    this.chExoPause = chExoPause;
    this.chExoPlay = chExoPlay;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewVideoCellControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewVideoCellControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attachment happens through addView, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_video_cell_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewVideoCellControllerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order fullscreen, volume off, volume on, pause, play. For example, if both
    // volume buttons are absent, the error names ch_buttonVideoVolumeOff.
    missingId: {
      id = R.id.ch_buttonVideoFullscreen;
      ChFrameLayout chButtonVideoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (chButtonVideoFullscreen == null) {
        break missingId;
      }

      id = R.id.ch_buttonVideoVolumeOff;
      ChFrameLayout chButtonVideoVolumeOff = ViewBindings.findChildViewById(rootView, id);
      if (chButtonVideoVolumeOff == null) {
        break missingId;
      }

      id = R.id.ch_buttonVideoVolumeOn;
      ChFrameLayout chButtonVideoVolumeOn = ViewBindings.findChildViewById(rootView, id);
      if (chButtonVideoVolumeOn == null) {
        break missingId;
      }

      // The play and pause controls use ids from the exoplayer UI module.
      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_pause;
      ChBorderLayout chExoPause = ViewBindings.findChildViewById(rootView, id);
      if (chExoPause == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_play;
      ChBorderLayout chExoPlay = ViewBindings.findChildViewById(rootView, id);
      if (chExoPlay == null) {
        break missingId;
      }

      // Every child was found, so the only remaining failure is a ClassCastException if the root
      // is not a ChFrameLayout.
      return new ChViewVideoCellControllerBinding((ChFrameLayout) rootView, chButtonVideoFullscreen,
          chButtonVideoVolumeOff, chButtonVideoVolumeOn, chExoPause, chExoPlay);
    }
    // Turns the saved id into its resource name so the exception text identifies the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
