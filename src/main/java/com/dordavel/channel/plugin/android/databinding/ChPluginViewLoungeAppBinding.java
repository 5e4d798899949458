/*
 * Binds the lounge app layout's two icon image views to typed fields. inflate builds the tree from
 * the layout resource and passes its root to bind. bind looks up both icons by ID and constructs
 * the binding only when both exist; otherwise it throws, naming the first one missing.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;

import io.channel.plugin.android.view.base.ChImageView;

public final class ChPluginViewLoungeAppBinding implements ViewBinding {
  /**
   * bind casts the root to ChBorderLayout, so the layout's top view must be of that type.
   */
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChImageView chImageLoungeAnotherAppIcon;

  @NonNull
  public final ChImageView chImageLoungeAppMessengerIcon;

  private ChPluginViewLoungeAppBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChImageView chImageLoungeAnotherAppIcon,
      @NonNull ChImageView chImageLoungeAppMessengerIcon) {
    this.rootView = rootView;
    this.chImageLoungeAnotherAppIcon = chImageLoungeAnotherAppIcon;
    this.chImageLoungeAppMessengerIcon = chImageLoungeAppMessengerIcon;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewLoungeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters, but inflation never attaches, so bind receives the layout
   * root rather than parent; with attachToParent true, parent must not be null.
   */
  @NonNull
  public static ChPluginViewLoungeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_lounge_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewLoungeAppBinding bind(@NonNull View rootView) {
    int id;
    // The other-app icon is checked first, so when both icons are absent the error names
    // ch_imageLoungeAnotherAppIcon.
    missingId: {
      id = R.id.ch_imageLoungeAnotherAppIcon;
      ChImageView chImageLoungeAnotherAppIcon =
          (ChImageView) ViewBindings.findChildViewById(rootView, id);
      if (chImageLoungeAnotherAppIcon == null) {
        break missingId;
      }

      id = R.id.ch_imageLoungeAppMessengerIcon;
      ChImageView chImageLoungeAppMessengerIcon =
          (ChImageView) ViewBindings.findChildViewById(rootView, id);
      if (chImageLoungeAppMessengerIcon == null) {
        break missingId;
      }

      return new ChPluginViewLoungeAppBinding((ChBorderLayout) rootView, chImageLoungeAnotherAppIcon,
          chImageLoungeAppMessengerIcon);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
