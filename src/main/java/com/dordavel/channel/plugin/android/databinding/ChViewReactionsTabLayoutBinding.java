/*
 * Binds the reactions tab layout to a typed holder. inflate loads the layout, adds it to a parent
 * if asked, and passes the root to bind. bind looks up the one required tab view by id and wraps
 * it with the root in an immutable holder. If the tab is missing, bind throws instead of returning
 * a partial binding.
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

import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChTabLayout;

public final class ChViewReactionsTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTabLayout chTabReactions;

  private ChViewReactionsTabLayoutBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTabLayout chTabReactions) {
    this.rootView = rootView;
    this.chTabReactions = chTabReactions;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewReactionsTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewReactionsTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching it. The addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_reactions_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewReactionsTabLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ch_tabReactions;
      ChTabLayout chTabReactions = ViewBindings.findChildViewById(rootView, id);
      if (chTabReactions == null) {
        break missingId;
      }

      // The root itself must be a ChLinearLayout; any other root type throws ClassCastException
      // here.
      return new ChViewReactionsTabLayoutBinding((ChLinearLayout) rootView, chTabReactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
