/*
 * Binds the ch_view_reactions_tab layout, a linear-layout root with an image view and a text view.
 * inflate creates the root and hands it to bind, which looks up both children by id and builds the
 * binding, or throws a NullPointerException naming the first id not found.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewReactionsTabBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chImageReactionItem;

  @NonNull
  public final ChTextView chTextReactionItemCount;

  /**
   * Private; only bind constructs it, after both views were found.
   */
  private ChViewReactionsTabBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageReactionItem,
      @NonNull ChTextView chTextReactionItemCount) {
    this.rootView = rootView;
    this.chImageReactionItem = chImageReactionItem;
    this.chTextReactionItemCount = chTextReactionItemCount;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewReactionsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewReactionsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below adds it to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ch_view_reactions_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewReactionsTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id tracks the current lookup so a break reports it; if both children are missing,
    // ch_imageReactionItem is named.
    missingId: {
      id = R.id.ch_imageReactionItem;
      ChImageView chImageReactionItem = ViewBindings.findChildViewById(rootView, id);
      if (chImageReactionItem == null) {
        break missingId;
      }

      id = R.id.ch_textReactionItemCount;
      ChTextView chTextReactionItemCount = ViewBindings.findChildViewById(rootView, id);
      if (chTextReactionItemCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ChLinearLayout.
      return new ChViewReactionsTabBinding((ChLinearLayout) rootView, chImageReactionItem,
          chTextReactionItemCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
