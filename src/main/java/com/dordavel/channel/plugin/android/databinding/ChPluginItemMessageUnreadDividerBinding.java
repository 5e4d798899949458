/*
 * Wraps the unread-divider layout, whose root is a ChLinearLayout with no child views looked up,
 * so getRoot is the only view exposed. Callers either use one of the two inflate methods, which
 * both end in bind, or hand bind a view they already have.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginItemMessageUnreadDividerBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  private ChPluginItemMessageUnreadDividerBinding(@NonNull ChLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageUnreadDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageUnreadDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters for the new root without attaching it;
    // attachment happens below only when asked, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_item_message_unread_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageUnreadDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChPluginItemMessageUnreadDividerBinding((ChLinearLayout) rootView);
  }
}
