/*
 * Binds a lounge navigation tab item layout. inflate builds it from
 * ch_view_lounge_navigation_tab_item and hands the root to bind. bind resolves two image views and
 * two text views by id and stores them with the constraint-layout root. Callers read the children
 * through the public final fields. The first child not found aborts the binding with a
 * NullPointerException that carries its resource name.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewLoungeNavigationTabItemBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChImageView chImageTabItem;

  @NonNull
  public final ChImageView chImageUnread;

  @NonNull
  public final ChTextView chTextAlert;

  @NonNull
  public final ChTextView chTextTabItem;

  /**
   * The constructor is private, so instances exist only after bind has found every child. The two
   * ChImageView and the two ChTextView parameters are positional and share types, so swapping a
   * pair would compile but fill the wrong fields.
   */
  private ChViewLoungeNavigationTabItemBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chImageTabItem, @NonNull ChImageView chImageUnread,
      @NonNull ChTextView chTextAlert, @NonNull ChTextView chTextTabItem) {
    this.rootView = rootView;
    this.chImageTabItem = chImageTabItem;
    this.chImageUnread = chImageUnread;
    this.chTextAlert = chTextAlert;
    this.chTextTabItem = chTextTabItem;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but added to it only below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_lounge_navigation_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeNavigationTabItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this order: tab image, unread image, alert text, tab text. When several are
    // absent, the message names the first in that order; with both texts missing it reports
    // ch_textAlert.
    missingId: {
      id = R.id.ch_imageTabItem;
      ChImageView chImageTabItem = ViewBindings.findChildViewById(rootView, id);
      if (chImageTabItem == null) {
        break missingId;
      }

      id = R.id.ch_imageUnread;
      ChImageView chImageUnread = ViewBindings.findChildViewById(rootView, id);
      if (chImageUnread == null) {
        break missingId;
      }

      id = R.id.ch_textAlert;
      ChTextView chTextAlert = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlert == null) {
        break missingId;
      }

      id = R.id.ch_textTabItem;
      ChTextView chTextTabItem = ViewBindings.findChildViewById(rootView, id);
      if (chTextTabItem == null) {
        break missingId;
      }

      // A root that is not a ChConstraintLayout fails here with ClassCastException.
      return new ChViewLoungeNavigationTabItemBinding((ChConstraintLayout) rootView, chImageTabItem,
          chImageUnread, chTextAlert, chTextTabItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
