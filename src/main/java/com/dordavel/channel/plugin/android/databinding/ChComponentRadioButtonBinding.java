/*
 * Wraps an inflated radio-button layout and keeps typed references to its bordered container and
 * its text view, so callers do not have to search by id again. Both inflate overloads lead into
 * bind. bind resolves each child by id under the root and then either builds the holder through
 * the private constructor or throws with the first id it could not find.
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

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChComponentRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChBorderLayout chLayoutRadioButton;

  @NonNull
  public final ChTextView chTextRadioButton;

  private ChComponentRadioButtonBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChBorderLayout chLayoutRadioButton, @NonNull ChTextView chTextRadioButton) {
    this.rootView = rootView;
    this.chLayoutRadioButton = chLayoutRadioButton;
    this.chTextRadioButton = chTextRadioButton;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element are ignored, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match the parent's type.
    // Attaching is always done in the next step, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ch_component_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentRadioButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ch_layoutRadioButton;
      // The search covers rootView's descendants and not rootView itself, and a missing child
      // comes back as null rather than throwing.
      ChBorderLayout chLayoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutRadioButton == null) {
        break missingId;
      }

      id = R.id.ch_textRadioButton;
      ChTextView chTextRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextRadioButton == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      return new ChComponentRadioButtonBinding((ChLinearLayout) rootView, chLayoutRadioButton,
          chTextRadioButton);
    }
    // getResourceName gives the full package:type/entry form, so a missing text view is reported
    // as something ending in :id/ch_textRadioButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
