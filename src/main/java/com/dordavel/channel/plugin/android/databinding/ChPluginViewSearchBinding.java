/*
 * Binds the search layout's keyword text field under a ChBorderLayout root. inflate builds the
 * tree from the layout resource and passes the root to bind. bind looks up the single field by ID
 * and either returns the binding or throws naming that ID.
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
import com.dordavel.channel.plugin.android.view.layout.WatchedEditText;

public final class ChPluginViewSearchBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root to be a ChBorderLayout.
   */
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final WatchedEditText chTextFieldViewSearchKeyword;

  private ChPluginViewSearchBinding(@NonNull ChBorderLayout rootView,
      @NonNull WatchedEditText chTextFieldViewSearchKeyword) {
    this.rootView = rootView;
    this.chTextFieldViewSearchKeyword = chTextFieldViewSearchKeyword;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never attaches during inflation, so bind receives the layout's root, not parent; attaching
   * afterwards requires a non-null parent.
   */
  @NonNull
  public static ChPluginViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewSearchBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only failure this block reports is a missing
    // ch_textFieldViewSearchKeyword. A view of another type under that ID throws
    // ClassCastException instead.
    missingId: {
      id = R.id.ch_textFieldViewSearchKeyword;
      WatchedEditText chTextFieldViewSearchKeyword =
          (WatchedEditText) ViewBindings.findChildViewById(rootView, id);
      if (chTextFieldViewSearchKeyword == null) {
        break missingId;
      }

      return new ChPluginViewSearchBinding((ChBorderLayout) rootView, chTextFieldViewSearchKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
