/*
 * Binds a language set label layout whose root is itself the text view, so there are no children
 * to resolve. inflate builds it from the layout resource, and bind wraps it after a null check and
 * a cast to the text view type.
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

/**
 * ViewBinding class for R.layout.ch_holder_item_language_set_label.
 */
public final class ChHolderItemLanguageSetLabelBinding implements ViewBinding {
  /**
   * The label text view itself. Callers set text on getRoot directly.
   */
  @NonNull
  private final ChTextView rootView;

  private ChHolderItemLanguageSetLabelBinding(@NonNull ChTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemLanguageSetLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemLanguageSetLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent is required and receives the
    // view through addView.
    View root = inflater.inflate(R.layout.ch_holder_item_language_set_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemLanguageSetLabelBinding bind(@NonNull View rootView) {
    // There is no child lookup, so this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type fails with a ClassCastException.
    return new ChHolderItemLanguageSetLabelBinding((ChTextView) rootView);
  }
}
