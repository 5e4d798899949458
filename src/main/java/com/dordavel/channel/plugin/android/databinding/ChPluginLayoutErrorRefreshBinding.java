/*
 * Binds the error refresh layout, a ChLinearLayout root holding one required RefreshButton found
 * by ID. The inflate methods create that layout and pass its root to bind, which returns the
 * binding when the button is present and otherwise throws a NullPointerException naming the
 * missing ID.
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
import com.dordavel.channel.plugin.android.view.button.RefreshButton;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginLayoutErrorRefreshBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final RefreshButton chButtonErrorRefresh;

  private ChPluginLayoutErrorRefreshBinding(@NonNull ChLinearLayout rootView,
      @NonNull RefreshButton chButtonErrorRefresh) {
    this.rootView = rootView;
    this.chButtonErrorRefresh = chButtonErrorRefresh;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginLayoutErrorRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginLayoutErrorRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_layout_error_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginLayoutErrorRefreshBinding bind(@NonNull View rootView) {

    // Missing identifiers
    int id;
    // The labeled block gives the failed lookup a single exit: the break skips the return and
    // lands on the error path with id still set to the button's ID.
    missingId: {
      id = R.id.ch_buttonErrorRefresh;
      RefreshButton chButtonErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chButtonErrorRefresh != null) {

        // Casting the root throws ClassCastException when the bound view is not a ChLinearLayout,
        // even though the button was found.
        return new ChPluginLayoutErrorRefreshBinding((ChLinearLayout) rootView,
            chButtonErrorRefresh);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
