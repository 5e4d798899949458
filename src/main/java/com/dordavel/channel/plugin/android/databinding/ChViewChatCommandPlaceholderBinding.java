/*
 * Binds the ch_view_chat_command_placeholder layout, whose root is a ChEditText that serves as
 * both getRoot() and the placeholder field. The inflate overloads inflate without attaching, add
 * the result to the parent if asked, and hand it to bind, which rejects null and casts.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChEditText;

public final class ChViewChatCommandPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ChEditText rootView;

  @NonNull
  public final ChEditText chEditCommandPlaceholder;

  private ChViewChatCommandPlaceholderBinding(@NonNull ChEditText rootView,
      @NonNull ChEditText chEditCommandPlaceholder) {
    this.rootView = rootView;
    this.chEditCommandPlaceholder = chEditCommandPlaceholder;
  }

  @Override
  @NonNull
  public ChEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatCommandPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML yield no LayoutParams until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatCommandPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_chat_command_placeholder, parent, false);
    // addView on a null parent would throw, so a true flag must come with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatCommandPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the editor itself, so it is cast rather than looked up, and any other root type
    // throws ClassCastException.
    ChEditText chEditCommandPlaceholder = (ChEditText) rootView;

    return new ChViewChatCommandPlaceholderBinding((ChEditText) rootView, chEditCommandPlaceholder);
  }
}
