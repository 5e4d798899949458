/*
 * Wraps the floating-button layout, a card root holding one icon image, and gives typed access to
 * both. The inflate overloads inflate the layout and pass its root to bind. Callers can also call
 * bind directly on a view they already hold. bind finds the icon by id and builds the binding, or
 * throws a NullPointerException naming the id when the icon is absent.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChLayoutFloatingButtonBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chIconFloatingButton;

  /**
   * Only bind calls this, and only after the icon was found, so neither field is ever null.
   */
  private ChLayoutFloatingButtonBinding(@NonNull ChCardView rootView,
      @NonNull ChImageView chIconFloatingButton) {
    this.rootView = rootView;
    this.chIconFloatingButton = chIconFloatingButton;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs, while a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.ch_layout_floating_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutFloatingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_iconFloatingButton;
      ChImageView chIconFloatingButton = ViewBindings.findChildViewById(rootView, id);
      if (chIconFloatingButton == null) {
        break missingId;
      }

      return new ChLayoutFloatingButtonBinding((ChCardView) rootView, chIconFloatingButton);
    }
    // id still holds the lookup that failed, so the message names that view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
