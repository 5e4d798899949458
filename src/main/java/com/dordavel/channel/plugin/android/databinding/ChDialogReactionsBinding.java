/*
 * Binds the ch_dialog_reactions layout: a ChLinearLayout root holding a progress indicator, a
 * recycler view and a ReactionsTabLayout. inflate builds the view tree and hands it to bind. bind
 * looks up each child by ID and stops at the first one that is absent. It builds the binding only
 * when all three children are found. Callers then use the public fields instead of calling
 * findViewById themselves.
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
import com.dordavel.channel.plugin.android.activity.chat.view.reactions.ReactionsTabLayout;

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChDialogReactionsBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChCircularProgressIndicator chProgressReactions;

  @NonNull
  public final ChRecyclerView chRecyclerViewReactions;

  @NonNull
  public final ReactionsTabLayout chViewReactionsTab;

  private ChDialogReactionsBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChCircularProgressIndicator chProgressReactions,
      @NonNull ChRecyclerView chRecyclerViewReactions,
      @NonNull ReactionsTabLayout chViewReactionsTab) {
    this.rootView = rootView;
    this.chProgressReactions = chProgressReactions;
    this.chRecyclerViewReactions = chRecyclerViewReactions;
    this.chViewReactionsTab = chViewReactionsTab;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_dialog_reactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogReactionsBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break out of the labeled block it names the first
    // view that was not found.
    int id;
    missingId: {
      id = R.id.ch_progressReactions;
      ChCircularProgressIndicator chProgressReactions = ViewBindings.findChildViewById(rootView, id);
      if (chProgressReactions == null) {
        break missingId;
      }

      id = R.id.ch_recyclerViewReactions;
      ChRecyclerView chRecyclerViewReactions = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerViewReactions == null) {
        break missingId;
      }

      id = R.id.ch_viewReactionsTab;
      ReactionsTabLayout chViewReactionsTab = ViewBindings.findChildViewById(rootView, id);
      if (chViewReactionsTab == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root of the wrong type raises
      // ClassCastException rather than the missing-ID error.
      return new ChDialogReactionsBinding((ChLinearLayout) rootView, chProgressReactions,
          chRecyclerViewReactions, chViewReactionsTab);
    }
    // Turns the numeric ID into its resource name, so the message shows the layout ID, for example
    // ch_recyclerViewReactions when the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
