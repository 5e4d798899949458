/*
 * Binds the ch_holder_item_action_button layout, whose root is a ChBorderLayout containing a
 * ChTextView. The root doubles as chBorderActionButton, so that field and getRoot return the same
 * object. bind performs only one ID lookup, for the text view.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public final class ChHolderItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChBorderLayout chBorderActionButton;

  @NonNull
  public final ChTextView chTextHandlingButton;

  private ChHolderItemActionButtonBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChBorderLayout chBorderActionButton, @NonNull ChTextView chTextHandlingButton) {
    this.rootView = rootView;
    this.chBorderActionButton = chBorderActionButton;
    this.chTextHandlingButton = chTextHandlingButton;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_holder_item_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast rather than searched for, because the root itself is this view. A root of any other
      // type throws ClassCastException before the text lookup. id is not yet assigned here, which
      // compiles because no break comes before the next assignment.
      ChBorderLayout chBorderActionButton = (ChBorderLayout) rootView;

      id = R.id.ch_textHandlingButton;
      ChTextView chTextHandlingButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextHandlingButton == null) {
        break missingId;
      }

      return new ChHolderItemActionButtonBinding((ChBorderLayout) rootView, chBorderActionButton,
          chTextHandlingButton);
    }
    // Reached only when the text view lookup returned null, so the message always names
    // ch_textHandlingButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
