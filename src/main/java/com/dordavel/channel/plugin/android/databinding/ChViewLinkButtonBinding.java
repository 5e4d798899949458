/*
 * Binds the ch_view_link_button layout. Its ChBorderLayout root doubles as the chLayoutLinkButton
 * field, and only the text view inside it is looked up by id. inflate builds the tree and defers
 * to bind, which throws a NullPointerException naming the id if the text view is absent.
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

public final class ChViewLinkButtonBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChBorderLayout chLayoutLinkButton;

  @NonNull
  public final ChTextView chTextMessageLinkButton;

  private ChViewLinkButtonBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChBorderLayout chLayoutLinkButton, @NonNull ChTextView chTextMessageLinkButton) {
    this.rootView = rootView;
    this.chLayoutLinkButton = chLayoutLinkButton;
    this.chTextMessageLinkButton = chTextMessageLinkButton;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLinkButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLinkButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below so that bind is handed the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.ch_view_link_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLinkButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed for this field because it is the root itself. Both it and getRoot()
      // refer to the same ChBorderLayout, and the cast fails if the root is another type.
      ChBorderLayout chLayoutLinkButton = (ChBorderLayout) rootView;

      // id is assigned before the search so that, on a miss, the code after this block can report
      // which view was not found.
      id = R.id.ch_textMessageLinkButton;
      ChTextView chTextMessageLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageLinkButton == null) {
        break missingId;
      }

      return new ChViewLinkButtonBinding((ChBorderLayout) rootView, chLayoutLinkButton,
          chTextMessageLinkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
