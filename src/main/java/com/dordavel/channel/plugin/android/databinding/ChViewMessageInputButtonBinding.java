/*
 * Binds the ch_view_message_input_button layout, exposing a card view and a text view under a
 * frame-layout root. Inflation goes through bind, which looks both children up by id and either
 * builds the binding or throws naming the missing id.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewMessageInputButtonBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCardView chButtonStartNewChat;

  @NonNull
  public final ChTextView chTextButtonStartNewChat;

  /**
   * Reached only from bind, after both children were found.
   */
  private ChViewMessageInputButtonBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCardView chButtonStartNewChat, @NonNull ChTextView chTextButtonStartNewChat) {
    this.rootView = rootView;
    this.chButtonStartNewChat = chButtonStartNewChat;
    this.chTextButtonStartNewChat = chTextButtonStartNewChat;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMessageInputButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMessageInputButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked; a null parent with attachToParent
    // true fails on addView.
    View root = inflater.inflate(R.layout.ch_view_message_input_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMessageInputButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on break it holds the id that was not found;
    // ch_buttonStartNewChat is checked first.
    missingId: {
      id = R.id.ch_buttonStartNewChat;
      ChCardView chButtonStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_textButtonStartNewChat;
      ChTextView chTextButtonStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chTextButtonStartNewChat == null) {
        break missingId;
      }

      // The cast requires the root to be a ChFrameLayout, otherwise a ClassCastException is thrown
      // here instead of the missing-view error.
      return new ChViewMessageInputButtonBinding((ChFrameLayout) rootView, chButtonStartNewChat,
          chTextButtonStartNewChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
