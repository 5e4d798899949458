/*
 * Holds the ChTextView that is the entire ch_dialog_description layout, reached through getRoot.
 * The one-argument inflate passes a null parent and does not attach. Both paths end in bind, which
 * only null-checks and casts.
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

public final class ChDialogDescriptionBinding implements ViewBinding {
  @NonNull
  private final ChTextView rootView;

  private ChDialogDescriptionBinding(@NonNull ChTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_dialog_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogDescriptionBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this explicit check throws with the
    // parameter name. A root of another type fails later at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChDialogDescriptionBinding((ChTextView) rootView);
  }
}
