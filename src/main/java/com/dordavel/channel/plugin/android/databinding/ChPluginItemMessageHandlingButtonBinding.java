/*
 * Binds the message handling button item, whose whole layout is a single ChEndFlowLayout with no
 * child views to look up, so the binding holds only that root.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.ChEndFlowLayout;

public final class ChPluginItemMessageHandlingButtonBinding implements ViewBinding {
  @NonNull
  private final ChEndFlowLayout rootView;

  private ChPluginItemMessageHandlingButtonBinding(@NonNull ChEndFlowLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChEndFlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_item_message_handling_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageHandlingButtonBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and leave a null root behind getRoot, so null is
    // rejected here with a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class, such as one bound from a different layout, throws
    // ClassCastException.
    return new ChPluginItemMessageHandlingButtonBinding((ChEndFlowLayout) rootView);
  }
}
