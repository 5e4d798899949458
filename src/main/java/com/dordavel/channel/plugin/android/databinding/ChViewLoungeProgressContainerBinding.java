/*
 * Binds a progress container layout that exposes only its root. inflate builds it from
 * ch_view_lounge_progress_container, and bind wraps whatever root it receives. There are no child
 * lookups, so any ChFrameLayout root binds successfully.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewLoungeProgressContainerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * The root is the only state this binding holds.
   */
  private ChViewLoungeProgressContainerBinding(@NonNull ChFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeProgressContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeProgressContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params during inflation, and the root is added to it only when asked.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_lounge_progress_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeProgressContainerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard on the argument. It throws a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ChViewLoungeProgressContainerBinding((ChFrameLayout) rootView);
  }
}
