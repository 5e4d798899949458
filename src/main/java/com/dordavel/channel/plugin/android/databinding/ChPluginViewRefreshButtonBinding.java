/*
 * Binds the refresh button layout, whose root is itself the refresh card. bind therefore does no
 * ID lookup and stores the root both in getRoot's field and in chCardRefreshButton.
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

public final class ChPluginViewRefreshButtonBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  /**
   * Same object as the root, assigned from rootView without a lookup.
   */
  @NonNull
  public final ChCardView chCardRefreshButton;

  private ChPluginViewRefreshButtonBinding(@NonNull ChCardView rootView,
      @NonNull ChCardView chCardRefreshButton) {
    this.rootView = rootView;
    this.chCardRefreshButton = chCardRefreshButton;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewRefreshButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so bind receives the card itself; attaching needs a non-null
   * parent.
   */
  @NonNull
  public static ChPluginViewRefreshButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_refresh_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewRefreshButtonBinding bind(@NonNull View rootView) {
    // The explicit check throws with the message "rootView" when null is passed, rather than
    // failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChCardView chCardRefreshButton = (ChCardView) rootView;

    return new ChPluginViewRefreshButtonBinding((ChCardView) rootView, chCardRefreshButton);
  }
}
