/*
 * Binds the bottom-sheet web view layout: a frame layout holding a circular progress indicator and
 * a WebView. inflate builds the tree from R.layout.ch_dialog_bottomsheet_wam_controller_web_view
 * and passes its root to bind. bind finds both children by ID and casts the root. A missing child
 * ends binding with a NullPointerException naming its ID.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;

/**
 * Built only by bind after both lookups succeed, so both public fields are non-null.
 */
public final class ChDialogBottomsheetWamControllerWebViewBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCircularProgressIndicator chProgressWamControllerWebView;

  @NonNull
  public final WebView chWebViewWamControllerWebView;

  private ChDialogBottomsheetWamControllerWebViewBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCircularProgressIndicator chProgressWamControllerWebView,
      @NonNull WebView chWebViewWamControllerWebView) {
    this.rootView = rootView;
    this.chProgressWamControllerWebView = chProgressWamControllerWebView;
    this.chWebViewWamControllerWebView = chWebViewWamControllerWebView;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; with attachToParent true, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ch_dialog_bottomsheet_wam_controller_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomsheetWamControllerWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the first missing ID: the progress indicator
    // is checked first, then the web view.
    missingId: {
      id = R.id.ch_progressWamControllerWebView;
      ChCircularProgressIndicator chProgressWamControllerWebView = ViewBindings.findChildViewById(rootView, id);
      if (chProgressWamControllerWebView == null) {
        break missingId;
      }

      id = R.id.ch_webViewWamControllerWebView;
      WebView chWebViewWamControllerWebView = ViewBindings.findChildViewById(rootView, id);
      if (chWebViewWamControllerWebView == null) {
        break missingId;
      }

      // A root that is not a ChFrameLayout throws ClassCastException here, after both lookups.
      return new ChDialogBottomsheetWamControllerWebViewBinding((ChFrameLayout) rootView,
          chProgressWamControllerWebView, chWebViewWamControllerWebView);
    }
    // For example, a missing web view yields the resource name of
    // R.id.ch_webViewWamControllerWebView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
