/*
 * Binds the launcher layout's views to typed fields. inflate builds the view tree from the layout
 * resource, then bind looks up each required child by ID and passes them to the private
 * constructor, so every instance holds non-null references. Callers either call inflate or pass an
 * already inflated root to bind. Both paths either return a complete binding or throw an exception
 * naming the first required view that cannot be found.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.channel_button.ChannelButton;

public final class ChPluginViewLauncherBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind casts the passed root to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChannelButton chFabLauncher;

  @NonNull
  public final FrameLayout chLayoutLauncherBadge;

  @NonNull
  public final AppCompatTextView chTextLauncherAlert;

  @NonNull
  public final CardView chViewLauncherUnread;

  private ChPluginViewLauncherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelButton chFabLauncher, @NonNull FrameLayout chLayoutLauncherBadge,
      @NonNull AppCompatTextView chTextLauncherAlert, @NonNull CardView chViewLauncherUnread) {
    this.rootView = rootView;
    this.chFabLauncher = chFabLauncher;
    this.chLayoutLauncherBadge = chLayoutLauncherBadge;
    this.chTextLauncherAlert = chTextLauncherAlert;
    this.chViewLauncherUnread = chViewLauncherUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so its layout parameters apply, but never attaches during inflation, so
   * the returned view is the layout's own root and not parent; addView attaches it afterwards.
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ChPluginViewLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewLauncherBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Lookups run in a fixed order and stop at the first null. If ch_textLauncherAlert is absent,
    // the first two lookups succeed, id is left at R.id.ch_textLauncherAlert, and
    // ch_viewLauncherUnread is never searched.
    missingId: {
      id = R.id.ch_fabLauncher;
      ChannelButton chFabLauncher = (ChannelButton) ViewBindings.findChildViewById(rootView, id);
      if (chFabLauncher == null) {
        break missingId;
      }

      id = R.id.ch_layoutLauncherBadge;
      FrameLayout chLayoutLauncherBadge = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLauncherBadge == null) {
        break missingId;
      }

      id = R.id.ch_textLauncherAlert;
      AppCompatTextView chTextLauncherAlert =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chTextLauncherAlert == null) {
        break missingId;
      }

      id = R.id.ch_viewLauncherUnread;
      CardView chViewLauncherUnread = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (chViewLauncherUnread == null) {
        break missingId;
      }

      return new ChPluginViewLauncherBinding((ConstraintLayout) rootView, chFabLauncher,
          chLayoutLauncherBadge, chTextLauncherAlert, chViewLauncherUnread);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
