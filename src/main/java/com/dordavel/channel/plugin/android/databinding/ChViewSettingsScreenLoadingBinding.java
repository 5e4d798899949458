/*
 * Binds the settings screen's loading layout, whose only required child is a navigation view under
 * a ChLinearLayout root. inflate loads the layout, attaches it to a parent if asked, and passes
 * the root to bind. bind fetches the child by id and wraps it with the root. If the child is
 * missing, bind throws with the id's resource name.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewSettingsScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final GlobalNavigation chGnbSettingsScreenLoading;

  private ChViewSettingsScreenLoadingBinding(@NonNull ChLinearLayout rootView,
      @NonNull GlobalNavigation chGnbSettingsScreenLoading) {
    this.rootView = rootView;
    this.chGnbSettingsScreenLoading = chGnbSettingsScreenLoading;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewSettingsScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewSettingsScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. The attach is
    // done explicitly below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_settings_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewSettingsScreenLoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // This is the only lookup, so any exception thrown by bind names this id.
      id = R.id.ch_gnbSettingsScreenLoading;
      GlobalNavigation chGnbSettingsScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (chGnbSettingsScreenLoading == null) {
        break missingId;
      }

      // A root of any type other than ChLinearLayout fails this cast with ClassCastException.
      return new ChViewSettingsScreenLoadingBinding((ChLinearLayout) rootView,
          chGnbSettingsScreenLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
