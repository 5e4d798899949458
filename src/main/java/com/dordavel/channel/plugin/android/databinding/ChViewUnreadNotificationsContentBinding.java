/*
 * Binds a layout whose root is a ChLinearLayout holding a BubbleView and a FormView, both
 * required. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id in a fixed order. It either returns a binding holding the root and both
 * children, or throws a NullPointerException naming the first id it could not find.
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

import io.channel.plugin.android.presentation.common.message.view.BubbleView;
import io.channel.plugin.android.presentation.common.message.view.FormView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewUnreadNotificationsContentBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BubbleView chViewUnreadNotificationsContent;

  @NonNull
  public final FormView chViewUnreadNotificationsFormContent;

  private ChViewUnreadNotificationsContentBinding(@NonNull ChLinearLayout rootView,
      @NonNull BubbleView chViewUnreadNotificationsContent,
      @NonNull FormView chViewUnreadNotificationsFormContent) {
    this.rootView = rootView;
    this.chViewUnreadNotificationsContent = chViewUnreadNotificationsContent;
    this.chViewUnreadNotificationsFormContent = chViewUnreadNotificationsFormContent;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params from the parent.
    // Attaching is done separately below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ch_viewUnreadNotificationsContent;
      BubbleView chViewUnreadNotificationsContent = ViewBindings.findChildViewById(rootView, id);
      if (chViewUnreadNotificationsContent == null) {
        break missingId;
      }

      id = R.id.ch_viewUnreadNotificationsFormContent;
      FormView chViewUnreadNotificationsFormContent = ViewBindings.findChildViewById(rootView, id);
      if (chViewUnreadNotificationsFormContent == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ChLinearLayout; any other root type fails here
      // with a ClassCastException even when both children were found.
      return new ChViewUnreadNotificationsContentBinding((ChLinearLayout) rootView,
          chViewUnreadNotificationsContent, chViewUnreadNotificationsFormContent);
    }
    // Reached only through a break, so id holds the missing child's id. For example, if the
    // BubbleView is found but the FormView is not, the message ends with the resource name of
    // ch_viewUnreadNotificationsFormContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
