/*
 * Binds a layout whose root is a ChLinearLayout containing a ChTextView, a
 * ChCircularProgressIndicator and an UnreadNotificationContentView, all required. Callers get an
 * instance through either inflate overload, which inflates the layout and hands the root to bind,
 * or by calling bind directly on a tree that is already inflated. bind resolves the three children
 * in declaration order and returns one binding that keeps the root and the children as final
 * fields. The first child missing from the tree aborts it with a NullPointerException carrying
 * that child's resource name.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationContentView;
import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewUnreadNotificationsRootBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTextView chButtonUnreadNotificationsRootReadAll;

  @NonNull
  public final ChCircularProgressIndicator chProgressUnreadNotificationsReadChats;

  @NonNull
  public final UnreadNotificationContentView chViewUnreadNotificationsRootContent;

  private ChViewUnreadNotificationsRootBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chButtonUnreadNotificationsRootReadAll,
      @NonNull ChCircularProgressIndicator chProgressUnreadNotificationsReadChats,
      @NonNull UnreadNotificationContentView chViewUnreadNotificationsRootContent) {
    this.rootView = rootView;
    this.chButtonUnreadNotificationsRootReadAll = chButtonUnreadNotificationsRootReadAll;
    this.chProgressUnreadNotificationsReadChats = chProgressUnreadNotificationsReadChats;
    this.chViewUnreadNotificationsRootContent = chViewUnreadNotificationsRootContent;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, so with
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsRootBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order button, progress indicator, content view; if several are missing,
    // only the first in this order is reported.
    missingId: {
      id = R.id.ch_buttonUnreadNotificationsRootReadAll;
      ChTextView chButtonUnreadNotificationsRootReadAll = ViewBindings.findChildViewById(rootView, id);
      if (chButtonUnreadNotificationsRootReadAll == null) {
        break missingId;
      }

      id = R.id.ch_progressUnreadNotificationsReadChats;
      ChCircularProgressIndicator chProgressUnreadNotificationsReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chProgressUnreadNotificationsReadChats == null) {
        break missingId;
      }

      id = R.id.ch_viewUnreadNotificationsRootContent;
      UnreadNotificationContentView chViewUnreadNotificationsRootContent = ViewBindings.findChildViewById(rootView, id);
      if (chViewUnreadNotificationsRootContent == null) {
        break missingId;
      }

      // A root that is not a ChLinearLayout fails this cast with a ClassCastException.
      return new ChViewUnreadNotificationsRootBinding((ChLinearLayout) rootView,
          chButtonUnreadNotificationsRootReadAll, chProgressUnreadNotificationsReadChats,
          chViewUnreadNotificationsRootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
