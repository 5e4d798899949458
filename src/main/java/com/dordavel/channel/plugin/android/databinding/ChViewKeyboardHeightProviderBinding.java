/*
 * Binds the ch_view_keyboard_height_provider layout, which has a single ChFrameLayout as its root
 * and no child views to look up.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewKeyboardHeightProviderBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChFrameLayout chKeyResizeContainer;

  private ChViewKeyboardHeightProviderBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chKeyResizeContainer) {
    this.rootView = rootView;
    this.chKeyResizeContainer = chKeyResizeContainer;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewKeyboardHeightProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewKeyboardHeightProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.ch_view_keyboard_height_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewKeyboardHeightProviderBinding bind(@NonNull View rootView) {
    // With no per-child lookups in this binding, this explicit check is the only place a null root
    // is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The resize container is the root view itself, so chKeyResizeContainer and getRoot() return
    // the same object.
    ChFrameLayout chKeyResizeContainer = (ChFrameLayout) rootView;

    return new ChViewKeyboardHeightProviderBinding((ChFrameLayout) rootView,
        chKeyResizeContainer);
  }
}
