/*
 * Binds a language divider layout whose root is a single view with no children. inflate creates it
 * from the layout resource, and bind wraps it after a null check and a cast. No child lookup is
 * needed.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChView;

/**
 * ViewBinding class for R.layout.ch_holder_item_language_divider.
 */
public final class ChHolderItemLanguageDividerBinding implements ViewBinding {
  /**
   * The whole layout is this one view.
   */
  @NonNull
  private final ChView rootView;

  private ChHolderItemLanguageDividerBinding(@NonNull ChView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemLanguageDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemLanguageDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ch_holder_item_language_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemLanguageDividerBinding bind(@NonNull View rootView) {
    // The only check made here, because there are no children to look up. A null root fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a ChView throws a ClassCastException.
    return new ChHolderItemLanguageDividerBinding((ChView) rootView);
  }
}
