/*
 * Binds the integration app button layout: two image views and a text view inside a ChLinearLayout
 * root. Either inflate overload builds the tree and hands its root to bind. bind looks up the
 * three children in order and constructs the binding only when all of them exist; otherwise it
 * throws a NullPointerException naming the first id that is absent.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewIntegrationAppButtonBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * bind requires both image views, so a layout lacking either one fails to bind.
   */
  @NonNull
  public final ChImageView chImageIntegrationAnotherApp;

  @NonNull
  public final ChImageView chImageIntegrationMessengerApp;

  @NonNull
  public final ChTextView chTextIntegrationAppName;

  private ChPluginViewIntegrationAppButtonBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageIntegrationAnotherApp,
      @NonNull ChImageView chImageIntegrationMessengerApp,
      @NonNull ChTextView chTextIntegrationAppName) {
    this.rootView = rootView;
    this.chImageIntegrationAnotherApp = chImageIntegrationAnotherApp;
    this.chImageIntegrationMessengerApp = chImageIntegrationMessengerApp;
    this.chTextIntegrationAppName = chTextIntegrationAppName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_integration_app_button, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since it is dereferenced without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewIntegrationAppButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Failures are reported in lookup order: with both images missing, the message names
      // ch_imageIntegrationAnotherApp, not the messenger image.
      id = R.id.ch_imageIntegrationAnotherApp;
      ChImageView chImageIntegrationAnotherApp = ViewBindings.findChildViewById(rootView, id);
      if (chImageIntegrationAnotherApp == null) {
        break missingId;
      }

      id = R.id.ch_imageIntegrationMessengerApp;
      ChImageView chImageIntegrationMessengerApp = ViewBindings.findChildViewById(rootView, id);
      if (chImageIntegrationMessengerApp == null) {
        break missingId;
      }

      id = R.id.ch_textIntegrationAppName;
      ChTextView chTextIntegrationAppName = ViewBindings.findChildViewById(rootView, id);
      if (chTextIntegrationAppName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ChLinearLayout fails
      // with ClassCastException instead of the missing-view error.
      return new ChPluginViewIntegrationAppButtonBinding((ChLinearLayout) rootView,
          chImageIntegrationAnotherApp, chImageIntegrationMessengerApp, chTextIntegrationAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
