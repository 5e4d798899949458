/*
 * Binds the avatar layout, whose ChBorderLayout root holds one required ChImageView. bind checks
 * for that image by ID and, if found, builds a binding whose root is exposed both through getRoot
 * and as chRootAvatarLayout; otherwise it throws naming the missing ID. The inflate methods create
 * the layout and pass its root to bind.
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

public final class ChPluginLayoutAvatarBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChImageView chImageAvatar;

  /**
   * The same object as rootView, reached through the layout's own ID rather than a lookup.
   */
  @NonNull
  public final ChBorderLayout chRootAvatarLayout;

  private ChPluginLayoutAvatarBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChImageView chImageAvatar, @NonNull ChBorderLayout chRootAvatarLayout) {
    this.rootView = rootView;
    this.chImageAvatar = chImageAvatar;
    this.chRootAvatarLayout = chRootAvatarLayout;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginLayoutAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginLayoutAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_layout_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginLayoutAvatarBinding bind(@NonNull View rootView) {

    // Missing identifiers
    int id;
    // With only one required child, the block either returns inside the null check or breaks out
    // to the error path with id set to the image's ID.
    missingId: {
      id = R.id.ch_imageAvatar;
      ChImageView chImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chImageAvatar != null) {

        ChBorderLayout chRootAvatarLayout = (ChBorderLayout) rootView;

        return new ChPluginLayoutAvatarBinding((ChBorderLayout) rootView, chImageAvatar,
            chRootAvatarLayout);
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
