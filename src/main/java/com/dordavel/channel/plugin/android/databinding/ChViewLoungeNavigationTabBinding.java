/*
 * Binds the lounge navigation tab layout to typed fields. inflate builds the view tree from
 * ch_view_lounge_navigation_tab and passes its root to bind. bind finds the tab layout and the
 * blur view by id and keeps them, with the root, in final fields. If either child is absent, bind
 * throws a NullPointerException naming that id instead of returning a binding.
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

import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChTabLayout;

public final class ChViewLoungeNavigationTabBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChTabLayout chNavigationTab;

  @NonNull
  public final ChBlurView chViewNavigationBackground;

  private ChViewLoungeNavigationTabBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChTabLayout chNavigationTab, @NonNull ChBlurView chViewNavigationBackground) {
    this.rootView = rootView;
    this.chNavigationTab = chNavigationTab;
    this.chViewNavigationBackground = chViewNavigationBackground;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // that parent. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_lounge_navigation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeNavigationTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ch_navigationTab;
      ChTabLayout chNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (chNavigationTab == null) {
        break missingId;
      }

      id = R.id.ch_viewNavigationBackground;
      ChBlurView chViewNavigationBackground = ViewBindings.findChildViewById(rootView, id);
      if (chViewNavigationBackground == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root handed to bind is not a ChFrameLayout.
      return new ChViewLoungeNavigationTabBinding((ChFrameLayout) rootView, chNavigationTab,
          chViewNavigationBackground);
    }
    // getResourceName returns the package:type/entry form, so an absent tab gives a message ending
    // in :id/ch_navigationTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
