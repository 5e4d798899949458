/*
 * Binds the ch_view_chats_screen_loading layout: a ChLinearLayout root holding one required
 * GlobalNavigation found by id. Both inflate overloads inflate without attaching, optionally add
 * the root to the parent, and end in bind. bind returns a binding only if that view exists, and
 * otherwise throws a NullPointerException naming the missing id.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewChatsScreenLoadingBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Always non-null in a constructed binding, because bind throws before construction if the
   * lookup fails.
   */
  @NonNull
  public final GlobalNavigation chGnbChatsScreenLoading;

  private ChViewChatsScreenLoadingBinding(@NonNull ChLinearLayout rootView,
      @NonNull GlobalNavigation chGnbChatsScreenLoading) {
    this.rootView = rootView;
    this.chGnbChatsScreenLoading = chGnbChatsScreenLoading;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatsScreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatsScreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below rather than by the inflater, and it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_chats_screen_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatsScreenLoadingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.ch_gnbChatsScreenLoading;
      // Searches below rootView only, and a view with this id that is not a GlobalNavigation
      // throws ClassCastException on assignment.
      GlobalNavigation chGnbChatsScreenLoading = ViewBindings.findChildViewById(rootView, id);
      if (chGnbChatsScreenLoading == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ChLinearLayout throws
      // ClassCastException.
      return new ChViewChatsScreenLoadingBinding((ChLinearLayout) rootView,
          chGnbChatsScreenLoading);
    }
    // Reached only through the break above, so id is ch_gnbChatsScreenLoading and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
