/*
 * Holds the BezierButton that forms the whole ch_dialog_button layout and hands it out through
 * getRoot. Both inflate overloads end in bind, which checks for null and casts the root. No child
 * views are looked up.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;

public final class ChDialogButtonBinding implements ViewBinding {
  @NonNull
  private final BezierButton rootView;

  private ChDialogButtonBinding(@NonNull BezierButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BezierButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the button itself rather than the parent. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.ch_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChDialogButtonBinding((BezierButton) rootView);
  }
}
