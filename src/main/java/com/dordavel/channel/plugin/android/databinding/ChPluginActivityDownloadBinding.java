/*
 * Connects the views of the ch_plugin_activity_download layout to typed fields, so callers reach
 * the cancel frame, the done image and the progress bar without looking them up themselves. Both
 * inflate overloads create the layout and pass its root to bind. bind finds the three required
 * children by id in a fixed order and builds the binding only when all three exist. If a child is
 * missing, bind throws a NullPointerException that names that view's resource.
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
import com.dordavel.channel.plugin.android.view.layout.DownloadProgressBar;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChRelativeLayout;

public final class ChPluginActivityDownloadBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ChRelativeLayout.
   */
  @NonNull
  private final ChRelativeLayout rootView;

  @NonNull
  public final ChFrameLayout chButtonDownloadCancel;

  @NonNull
  public final ChImageView chImageDownloadDone;

  @NonNull
  public final DownloadProgressBar chProgressDownload;

  private ChPluginActivityDownloadBinding(@NonNull ChRelativeLayout rootView,
      @NonNull ChFrameLayout chButtonDownloadCancel, @NonNull ChImageView chImageDownloadDone,
      @NonNull DownloadProgressBar chProgressDownload) {
    this.rootView = rootView;
    this.chButtonDownloadCancel = chButtonDownloadCancel;
    this.chImageDownloadDone = chImageDownloadDone;
    this.chProgressDownload = chProgressDownload;
  }

  @Override
  @NonNull
  public ChRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root's layout_* attributes produce no LayoutParams
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root, while attachToRoot false
    // makes the call return the layout root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.ch_plugin_activity_download, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_buttonDownloadCancel;
      ChFrameLayout chButtonDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (chButtonDownloadCancel == null) {
        break missingId;
      }

      id = R.id.ch_imageDownloadDone;
      ChImageView chImageDownloadDone = ViewBindings.findChildViewById(rootView, id);
      if (chImageDownloadDone == null) {
        break missingId;
      }

      id = R.id.ch_progressDownload;
      DownloadProgressBar chProgressDownload = ViewBindings.findChildViewById(rootView, id);
      if (chProgressDownload == null) {
        break missingId;
      }

      // The cast comes only after every lookup succeeds, so a missing child is reported before a
      // wrong root type; a root that is not a ChRelativeLayout throws ClassCastException here.
      return new ChPluginActivityDownloadBinding((ChRelativeLayout) rootView, chButtonDownloadCancel, chImageDownloadDone, chProgressDownload);
    }
    // Reached only through a break, so id still holds the id whose lookup failed; if only the
    // progress bar is absent, the message names the ch_progressDownload resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
