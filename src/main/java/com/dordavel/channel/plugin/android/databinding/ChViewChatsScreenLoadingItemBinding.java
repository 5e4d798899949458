/*
 * Binds the ch_view_chats_screen_loading_item layout, whose ChLinearLayout root is the only view
 * exposed. inflate inflates without attaching, adds the root to the parent when asked, and passes
 * it to bind, which rejects null and casts.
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

public final class ChViewChatsScreenLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Private, so bind is the single way to create an instance.
   */
  private ChViewChatsScreenLoadingItemBinding(@NonNull ChLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, and attachToParent true must
    // come with a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.ch_view_chats_screen_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatsScreenLoadingItemBinding bind(@NonNull View rootView) {
    // With no child views to look up, this is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ChLinearLayout.
    return new ChViewChatsScreenLoadingItemBinding((ChLinearLayout) rootView);
  }
}
