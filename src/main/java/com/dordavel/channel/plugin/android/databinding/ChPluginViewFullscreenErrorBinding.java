/*
 * Binds the fullscreen error layout. bind finds a close button and an error view under a
 * ChFrameLayout root and returns them together, or throws a NullPointerException naming the first
 * missing id, so both fields are non-null in any binding it returns.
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
import io.channel.plugin.android.view.button.CancelButton;
import io.channel.plugin.android.view.error.ChannelErrorView;

public final class ChPluginViewFullscreenErrorBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * Typed as CancelButton, so bind throws ClassCastException if the view with this id is another
   * class.
   */
  @NonNull
  public final CancelButton chButtonErrorFullScreenClose;

  @NonNull
  public final ChannelErrorView chErrorFullScreen;

  private ChPluginViewFullscreenErrorBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonErrorFullScreenClose,
      @NonNull ChannelErrorView chErrorFullScreen) {
    this.rootView = rootView;
    this.chButtonErrorFullScreenClose = chButtonErrorFullScreenClose;
    this.chErrorFullScreen = chErrorFullScreen;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewFullscreenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root; a non-null parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.ch_plugin_view_fullscreen_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewFullscreenErrorBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Looked up first, so if both children are absent the error names
      // ch_buttonErrorFullScreenClose.
      id = R.id.ch_buttonErrorFullScreenClose;
      CancelButton chButtonErrorFullScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonErrorFullScreenClose == null) {
        break missingId;
      }

      id = R.id.ch_errorFullScreen;
      ChannelErrorView chErrorFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (chErrorFullScreen == null) {
        break missingId;
      }

      // The unchecked root cast fails with ClassCastException if the layout's root is not a
      // ChFrameLayout.
      return new ChPluginViewFullscreenErrorBinding((ChFrameLayout) rootView,
          chButtonErrorFullScreenClose, chErrorFullScreen);
    }
    // Reached only through a break. getResourceName yields the full name of the id that failed its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
