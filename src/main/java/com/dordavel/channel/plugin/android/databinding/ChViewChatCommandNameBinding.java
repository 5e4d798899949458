/*
 * Wraps the ch_view_chat_command_name layout, whose root is itself a ChTextView, so one view is
 * exposed twice: as getRoot() and as the command-name field. Both inflate overloads end in bind,
 * which rejects null and casts the root.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public final class ChViewChatCommandNameBinding implements ViewBinding {
  @NonNull
  private final ChTextView rootView;

  @NonNull
  public final ChTextView chTextChatCommandName;

  /**
   * Private, so instances come only from bind, which passes the same view as both arguments.
   */
  private ChViewChatCommandNameBinding(@NonNull ChTextView rootView,
      @NonNull ChTextView chTextChatCommandName) {
    this.rootView = rootView;
    this.chTextChatCommandName = chTextChatCommandName;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatCommandNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatCommandNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it, and attaching
    // is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_chat_command_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatCommandNameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ChTextView.
    ChTextView chTextChatCommandName = (ChTextView) rootView;

    return new ChViewChatCommandNameBinding((ChTextView) rootView, chTextChatCommandName);
  }
}
