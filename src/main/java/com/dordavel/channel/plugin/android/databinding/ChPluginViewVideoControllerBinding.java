/*
 * Binds the video controller layout. It exposes the position and duration texts, the play, pause,
 * rewind and fast-forward images, an ExoPlayer DefaultTimeBar and a download button. Both inflate
 * overloads delegate to bind, which resolves the eight children in order and either builds the
 * binding or throws with the first absent id. Seven ids come from the R class under
 * com.dordavel.com.google.android.exoplayer2.ui and the download id from the plugin's own R, so
 * the layout must declare ids from both.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Fields are filled once by bind and keep those view references for the binding's lifetime.
 */
public final class ChPluginViewVideoControllerBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTextView chExoDuration;

  @NonNull
  public final ChImageView chExoFfwd;

  @NonNull
  public final ChImageView chExoPause;

  @NonNull
  public final ChImageView chExoPlay;

  @NonNull
  public final ChTextView chExoPosition;

  @NonNull
  public final DefaultTimeBar chExoProgress;

  @NonNull
  public final ChImageView chExoRew;

  @NonNull
  public final BezierButton exoDownload;

  /**
   * Reachable only through bind, so every argument has already passed a null check.
   */
  private ChPluginViewVideoControllerBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chExoDuration, @NonNull ChImageView chExoFfwd,
      @NonNull ChImageView chExoPause, @NonNull ChImageView chExoPlay,
      @NonNull ChTextView chExoPosition, @NonNull DefaultTimeBar chExoProgress,
      @NonNull ChImageView chExoRew, @NonNull BezierButton exoDownload) {
    this.rootView = rootView;
    this.chExoDuration = chExoDuration;
    this.chExoFfwd = chExoFfwd;
    this.chExoPause = chExoPause;
    this.chExoPlay = chExoPlay;
    this.chExoPosition = chExoPosition;
    this.chExoProgress = chExoProgress;
    this.chExoRew = chExoRew;
    this.exoDownload = exoDownload;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the controller's own root, ready for bind to
    // cast.
    View root = inflater.inflate(R.layout.ch_plugin_view_video_controller, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewVideoControllerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Children are checked in the order below, so a layout missing several ids reports only the
    // earliest, here starting with ch_exo_duration.
    missingId: {
      // This id and the six that follow are read from the library-side R class, so the layout must
      // use those exact entries.
      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_duration;
      ChTextView chExoDuration = ViewBindings.findChildViewById(rootView, id);
      if (chExoDuration == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_ffwd;
      ChImageView chExoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (chExoFfwd == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_pause;
      ChImageView chExoPause = ViewBindings.findChildViewById(rootView, id);
      if (chExoPause == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_play;
      ChImageView chExoPlay = ViewBindings.findChildViewById(rootView, id);
      if (chExoPlay == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_position;
      ChTextView chExoPosition = ViewBindings.findChildViewById(rootView, id);
      if (chExoPosition == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_progress;
      // The generic lookup is cast on assignment, so a view with this id that is not a
      // DefaultTimeBar throws ClassCastException instead of reaching the null check.
      DefaultTimeBar chExoProgress = ViewBindings.findChildViewById(rootView, id);
      if (chExoProgress == null) {
        break missingId;
      }

      id = com.dordavel.com.google.android.exoplayer2.ui.R.id.ch_exo_rew;
      ChImageView chExoRew = ViewBindings.findChildViewById(rootView, id);
      if (chExoRew == null) {
        break missingId;
      }

      // Unlike the seven ids above, this one is read from the plugin's own R class.
      id = R.id.exo_download;
      BezierButton exoDownload = ViewBindings.findChildViewById(rootView, id);
      if (exoDownload == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root element is a
      // ChLinearLayout.
      return new ChPluginViewVideoControllerBinding((ChLinearLayout) rootView, chExoDuration,
          chExoFfwd, chExoPause, chExoPlay, chExoPosition, chExoProgress, chExoRew, exoDownload);
    }
    // Builds the message from the resource name of the first id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
