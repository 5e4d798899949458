/*
 * Binds the channel view layout, a plain FrameLayout root holding a ChannelLauncherView and a
 * PopupContainerView, both required. bind finds the launcher first and the popup container second,
 * and throws naming the first one absent; the two inflate methods create the layout and route its
 * root through bind.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.ChannelLauncherView;
import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.presentation.feature.popup.view.PopupContainerView;

public final class ChPluginLayoutChannelViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChannelLauncherView chViewLauncher;

  @NonNull
  public final PopupContainerView chViewPopupContainer;

  private ChPluginLayoutChannelViewBinding(@NonNull FrameLayout rootView,
      @NonNull ChannelLauncherView chViewLauncher,
      @NonNull PopupContainerView chViewPopupContainer) {
    this.rootView = rootView;
    this.chViewLauncher = chViewLauncher;
    this.chViewPopupContainer = chViewPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginLayoutChannelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginLayoutChannelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters; addView then attaches it only when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_layout_channel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginLayoutChannelViewBinding bind(@NonNull View rootView) {

    // Missing identifiers
    int id;
    // If both views are missing, the launcher lookup fails first, so the exception reports only
    // the launcher's ID.
    missingId: {
      id = R.id.ch_viewLauncher;
      ChannelLauncherView chViewLauncher = ViewBindings.findChildViewById(rootView, id);
      if (chViewLauncher == null) {
        break missingId;
      }

      id = R.id.ch_viewPopupContainer;
      PopupContainerView chViewPopupContainer = ViewBindings.findChildViewById(rootView, id);
      if (chViewPopupContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any FrameLayout subclass is accepted as the root.
      return new ChPluginLayoutChannelViewBinding((FrameLayout) rootView, chViewLauncher,
          chViewPopupContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
