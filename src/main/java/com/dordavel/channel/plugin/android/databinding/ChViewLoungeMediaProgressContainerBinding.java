/*
 * Binds the ch_view_lounge_media_progress_container layout, whose ChCardView root is its only
 * bound view. bind just checks and casts the root, with no child lookups.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewLoungeMediaProgressContainerBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  private ChViewLoungeMediaProgressContainerBinding(@NonNull ChCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeMediaProgressContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeMediaProgressContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the card itself. Attaching, if requested, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.ch_view_lounge_media_progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeMediaProgressContainerBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root. It
    // throws a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the view passed in is not a ChCardView.
    return new ChViewLoungeMediaProgressContainerBinding((ChCardView) rootView);
  }
}
