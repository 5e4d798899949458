/*
 * Binds one unread-notification child layout: a single content view inside a ChFrameLayout root.
 * inflate loads the layout, attaches it to a parent if asked, and hands the root to bind. bind
 * finds the content view by id and pairs it with the root in an immutable holder. If the content
 * view is absent, bind throws, naming that id.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.notifications.UnreadNotificationContentView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewUnreadNotificationsChildBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final UnreadNotificationContentView chViewUnreadNotificationsChildContent;

  private ChViewUnreadNotificationsChildBinding(@NonNull ChFrameLayout rootView,
      @NonNull UnreadNotificationContentView chViewUnreadNotificationsChildContent) {
    this.rootView = rootView;
    this.chViewUnreadNotificationsChildContent = chViewUnreadNotificationsChildContent;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from its layout_ attributes until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. The explicit addView below
    // attaches the root, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsChildBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // This is the single required lookup, so any exception from bind names this id.
      id = R.id.ch_viewUnreadNotificationsChildContent;
      UnreadNotificationContentView chViewUnreadNotificationsChildContent = ViewBindings.findChildViewById(rootView, id);
      if (chViewUnreadNotificationsChildContent == null) {
        break missingId;
      }

      // The root must be a ChFrameLayout; any other type throws ClassCastException in this cast.
      return new ChViewUnreadNotificationsChildBinding((ChFrameLayout) rootView,
          chViewUnreadNotificationsChildContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
