/*
 * Binds the app-messenger bottom sheet layout: a linear-layout root holding a cancel button and an
 * integration view. Callers inflate it, optionally onto a parent, or bind a view they already
 * have. Both paths go through bind, which finds the two children by id in turn. bind returns a
 * holder with both children set, or throws naming the first one missing.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger.LoungeIntegrationView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChDialogBottomSheetAppMessengerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as the linear layout type.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final CancelButton chButtonDialogAppMessenger;

  @NonNull
  public final LoungeIntegrationView chViewDialogAppMessengerIntegration;

  private ChDialogBottomSheetAppMessengerBinding(@NonNull ChLinearLayout rootView,
      @NonNull CancelButton chButtonDialogAppMessenger,
      @NonNull LoungeIntegrationView chViewDialogAppMessengerIntegration) {
    this.rootView = rootView;
    this.chButtonDialogAppMessenger = chButtonDialogAppMessenger;
    this.chViewDialogAppMessengerIntegration = chViewDialogAppMessengerIntegration;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_* attributes are ignored and attaching
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. addView attaches afterwards, so the value passed
    // to bind is always the inflated root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_dialog_bottom_sheet_app_messenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomSheetAppMessengerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The button is looked up first. If neither child exists, the message names
    // ch_buttonDialogAppMessenger and the integration view is never searched for.
    missingId: {
      id = R.id.ch_buttonDialogAppMessenger;
      CancelButton chButtonDialogAppMessenger = ViewBindings.findChildViewById(rootView, id);
      if (chButtonDialogAppMessenger == null) {
        break missingId;
      }

      id = R.id.ch_viewDialogAppMessengerIntegration;
      // Like the button, this is searched for among the root's descendants only, and it comes back
      // null if absent.
      LoungeIntegrationView chViewDialogAppMessengerIntegration = ViewBindings.findChildViewById(rootView, id);
      if (chViewDialogAppMessengerIntegration == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ChLinearLayout fails with
      // ClassCastException rather than a missing-id error.
      return new ChDialogBottomSheetAppMessengerBinding((ChLinearLayout) rootView,
          chButtonDialogAppMessenger, chViewDialogAppMessengerIntegration);
    }
    // id still holds the id whose lookup returned null, and getResourceName expands it to the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
