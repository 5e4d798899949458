/*
 * Gives typed access to the two text views inside the card that forms an auto-complete overlay
 * item. inflate creates the view tree and delegates to bind, which looks up the description and
 * then the title by id. A binding is built only when both are found; otherwise the first absent id
 * is turned into a NullPointerException. Callers therefore get either a fully populated binding or
 * none at all.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewAutoCompleteOverlayItemBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChTextView chTextAutoCompleteOverlayItemDescription;

  @NonNull
  public final ChTextView chTextAutoCompleteOverlayItemTitle;

  private ChViewAutoCompleteOverlayItemBinding(@NonNull ChCardView rootView,
      @NonNull ChTextView chTextAutoCompleteOverlayItemDescription,
      @NonNull ChTextView chTextAutoCompleteOverlayItemTitle) {
    this.rootView = rootView;
    this.chTextAutoCompleteOverlayItemDescription = chTextAutoCompleteOverlayItemDescription;
    this.chTextAutoCompleteOverlayItemTitle = chTextAutoCompleteOverlayItemTitle;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the card with layout params taken from
    // parent, and addView below is the only attach step.
    View root = inflater.inflate(R.layout.ch_view_auto_complete_overlay_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAutoCompleteOverlayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ch_textAutoCompleteOverlayItemDescription;
      // findChildViewById searches the descendants of rootView, so the view need not be a direct
      // child of the card.
      ChTextView chTextAutoCompleteOverlayItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextAutoCompleteOverlayItemDescription == null) {
        break missingId;
      }

      id = R.id.ch_textAutoCompleteOverlayItemTitle;
      ChTextView chTextAutoCompleteOverlayItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextAutoCompleteOverlayItemTitle == null) {
        break missingId;
      }

      return new ChViewAutoCompleteOverlayItemBinding((ChCardView) rootView,
          chTextAutoCompleteOverlayItemDescription, chTextAutoCompleteOverlayItemTitle);
    }
    // Example: if the description is found but the title is not, id still holds the title id, and
    // getResourceName turns it into a "package:id/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
