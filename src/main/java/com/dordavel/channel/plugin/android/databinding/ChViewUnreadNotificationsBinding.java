/*
 * Binds the unread-notifications section: a see-all button and a card stack container under a
 * ChLinearLayout root. inflate loads the layout, optionally adds it to a parent, and passes the
 * root to bind. bind resolves both children by id in order, then wraps them with the root in an
 * immutable holder. A missing child makes bind throw a NullPointerException that carries the
 * resource name of the first id it could not find.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.notifications.SeeAllButtonView;
import io.channel.plugin.android.feature.lounge.screens.home.view.stack.CardStackView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewUnreadNotificationsBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final SeeAllButtonView chButtonUnreadNotificationsSeeAll;

  @NonNull
  public final CardStackView chViewUnreadNotificationsContainer;

  private ChViewUnreadNotificationsBinding(@NonNull ChLinearLayout rootView,
      @NonNull SeeAllButtonView chButtonUnreadNotificationsSeeAll,
      @NonNull CardStackView chViewUnreadNotificationsContainer) {
    this.rootView = rootView;
    this.chButtonUnreadNotificationsSeeAll = chButtonUnreadNotificationsSeeAll;
    this.chViewUnreadNotificationsContainer = chViewUnreadNotificationsContainer;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater with false only shapes the layout params. Attachment
    // comes from addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_unread_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The see-all button is looked up first. When both children are missing, only this id
      // appears in the error message.
      id = R.id.ch_buttonUnreadNotificationsSeeAll;
      SeeAllButtonView chButtonUnreadNotificationsSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (chButtonUnreadNotificationsSeeAll == null) {
        break missingId;
      }

      // Reaching this lookup means the button was found, so a failure here always names the
      // container's id.
      id = R.id.ch_viewUnreadNotificationsContainer;
      CardStackView chViewUnreadNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (chViewUnreadNotificationsContainer == null) {
        break missingId;
      }

      // Both views are non-null at this point. The cast requires the root to be a ChLinearLayout,
      // or it throws ClassCastException.
      return new ChViewUnreadNotificationsBinding((ChLinearLayout) rootView,
          chButtonUnreadNotificationsSeeAll, chViewUnreadNotificationsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
