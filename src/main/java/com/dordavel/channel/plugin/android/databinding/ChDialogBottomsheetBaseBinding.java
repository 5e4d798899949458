/*
 * Binds the base bottom-sheet layout, a card view root with one content container. inflate builds
 * the tree from R.layout.ch_dialog_bottomsheet_base and passes its root to bind, which finds the
 * container and casts the root.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChDialogBottomsheetBaseBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChLinearLayout chLayoutDialogContent;

  /**
   * Same object as rootView, taken from the cast root in bind rather than found by ID.
   */
  @NonNull
  public final ChCardView chLayoutDialogRoot;

  private ChDialogBottomsheetBaseBinding(@NonNull ChCardView rootView,
      @NonNull ChLinearLayout chLayoutDialogContent, @NonNull ChCardView chLayoutDialogRoot) {
    this.rootView = rootView;
    this.chLayoutDialogContent = chLayoutDialogContent;
    this.chLayoutDialogRoot = chLayoutDialogRoot;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomsheetBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomsheetBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; when attachToParent is true, the addView call below requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.ch_dialog_bottomsheet_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomsheetBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search so a break reports the content container's ID.
    missingId: {
      id = R.id.ch_layoutDialogContent;
      ChLinearLayout chLayoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDialogContent == null) {
        break missingId;
      }

      // A rootView that is not a ChCardView throws ClassCastException here.
      ChCardView chLayoutDialogRoot = (ChCardView) rootView;

      return new ChDialogBottomsheetBaseBinding((ChCardView) rootView, chLayoutDialogContent,
          chLayoutDialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
