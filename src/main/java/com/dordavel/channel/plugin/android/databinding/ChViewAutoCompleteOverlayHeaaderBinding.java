/*
 * Binds a layout whose root element is itself the header text view, so no child lookup is needed.
 * Both the root and the named field refer to the same ChTextView object. inflate builds the view
 * and passes it to bind, which only checks for null and casts.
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

public final class ChViewAutoCompleteOverlayHeaaderBinding implements ViewBinding {
  @NonNull
  private final ChTextView rootView;

  @NonNull
  public final ChTextView chTextAutoCompleteOverlayHeader;

  private ChViewAutoCompleteOverlayHeaaderBinding(@NonNull ChTextView rootView,
      @NonNull ChTextView chTextAutoCompleteOverlayHeader) {
    this.rootView = rootView;
    this.chTextAutoCompleteOverlayHeader = chTextAutoCompleteOverlayHeader;
  }

  @Override
  @NonNull
  public ChTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_auto_complete_overlay_heaader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayHeaaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null argument is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the header text view; a root of any other type throws ClassCastException
    // here.
    ChTextView chTextAutoCompleteOverlayHeader = (ChTextView) rootView;

    return new ChViewAutoCompleteOverlayHeaaderBinding((ChTextView) rootView,
        chTextAutoCompleteOverlayHeader);
  }
}
