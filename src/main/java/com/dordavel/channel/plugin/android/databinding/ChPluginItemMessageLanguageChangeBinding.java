/*
 * Binds the language change message item, a layout consisting of one ChTextView and nothing else;
 * inflate loads ch_plugin_item_message_language_change, and bind only checks and casts the root.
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

public final class ChPluginItemMessageLanguageChangeBinding implements ViewBinding {
  @NonNull
  private final ChTextView rootView;

  private ChPluginItemMessageLanguageChangeBinding(@NonNull ChTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the ChTextView itself rather than
    // parent, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.ch_plugin_item_message_language_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageLanguageChangeBinding bind(@NonNull View rootView) {
    // Rejects null explicitly because the cast below would let it through, and getRoot would then
    // return null despite its @NonNull contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChPluginItemMessageLanguageChangeBinding((ChTextView) rootView);
  }
}
