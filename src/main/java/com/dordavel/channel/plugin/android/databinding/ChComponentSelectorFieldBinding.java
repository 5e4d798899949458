/*
 * Binds a layout whose root is itself the selector text field, so bind does no child lookups and
 * has no missing-id path. It checks the root for null and casts it, and the root and the public
 * field end up as the same object.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.form.ChTextField;

public final class ChComponentSelectorFieldBinding implements ViewBinding {
  @NonNull
  private final ChTextField rootView;

  @NonNull
  public final ChTextField chTextSelectorField;

  private ChComponentSelectorFieldBinding(@NonNull ChTextField rootView,
      @NonNull ChTextField chTextSelectorField) {
    this.rootView = rootView;
    this.chTextSelectorField = chTextSelectorField;
  }

  @Override
  @NonNull
  public ChTextField getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentSelectorFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentSelectorFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_component_selector_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentSelectorFieldBinding bind(@NonNull View rootView) {
    // This check is explicit because no child lookup would otherwise fail on a null root. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so a root of any other class throws ClassCastException here.
    ChTextField chTextSelectorField = (ChTextField) rootView;

    return new ChComponentSelectorFieldBinding((ChTextField) rootView, chTextSelectorField);
  }
}
