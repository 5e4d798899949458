/*
 * Wraps a layout made of a single ChCardView root and exposes that same card twice, as the root
 * and as a public field. bind makes no child lookups, so it cannot fail on a missing id. It only
 * rejects a null root or a root of another type.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewUnreadNotificationsSeeAllButtonBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChCardView chCardUnreadNotificationsSeeAll;

  private ChViewUnreadNotificationsSeeAllButtonBinding(@NonNull ChCardView rootView,
      @NonNull ChCardView chCardUnreadNotificationsSeeAll) {
    this.rootView = rootView;
    this.chCardUnreadNotificationsSeeAll = chCardUnreadNotificationsSeeAll;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_unread_notifications_see_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewUnreadNotificationsSeeAllButtonBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup follows that would fail on a null root; the message is only
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The card field is the root itself, not a child, so both references point to one object; a
    // root that is not a ChCardView throws ClassCastException here.
    ChCardView chCardUnreadNotificationsSeeAll = (ChCardView) rootView;

    return new ChViewUnreadNotificationsSeeAllButtonBinding((ChCardView) rootView,
        chCardUnreadNotificationsSeeAll);
  }
}
