/*
 * Binds the socket error toast layout, whose only required child is a refresh image view.
 * Inflation always goes through bind, which either builds the binding around the ChLinearLayout
 * root or throws, naming the absent id.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewSocketErrorToastBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chButtonSocketErrorToastRefresh;

  private ChPluginViewSocketErrorToastBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chButtonSocketErrorToastRefresh) {
    this.rootView = rootView;
    this.chButtonSocketErrorToastRefresh = chButtonSocketErrorToastRefresh;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewSocketErrorToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewSocketErrorToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the toast's own root view, which bind then casts to
    // ChLinearLayout.
    View root = inflater.inflate(R.layout.ch_plugin_view_socket_error_toast, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewSocketErrorToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // With only one lookup, an early exit from this block can only mean
    // ch_buttonSocketErrorToastRefresh was not found.
    missingId: {
      id = R.id.ch_buttonSocketErrorToastRefresh;
      ChImageView chButtonSocketErrorToastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSocketErrorToastRefresh == null) {
        break missingId;
      }

      // ClassCastException follows if the root view is not a ChLinearLayout.
      return new ChPluginViewSocketErrorToastBinding((ChLinearLayout) rootView,
          chButtonSocketErrorToastRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
