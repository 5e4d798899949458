/*
 * Binds the powered-by layout, whose root ChLinearLayout is exposed both through getRoot and as
 * chRootChannelPoweredByView. bind has to find only one child, the text view, and throws a
 * NullPointerException with its resource name if it is absent.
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

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewChannelPoweredByBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here rather than searching by id.
   */
  @NonNull
  public final ChLinearLayout chRootChannelPoweredByView;

  @NonNull
  public final ChTextView chTextPoweredBy;

  private ChPluginViewChannelPoweredByBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChLinearLayout chRootChannelPoweredByView, @NonNull ChTextView chTextPoweredBy) {
    this.rootView = rootView;
    this.chRootChannelPoweredByView = chRootChannelPoweredByView;
    this.chTextPoweredBy = chTextPoweredBy;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewChannelPoweredByBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewChannelPoweredByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_channel_powered_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewChannelPoweredByBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // The cast comes before any id is set, but it can fail only with ClassCastException, not a
      // break. So id is always assigned whenever the error path below is reached.
      ChLinearLayout chRootChannelPoweredByView = (ChLinearLayout) rootView;

      id = R.id.ch_textPoweredBy;
      ChTextView chTextPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (chTextPoweredBy == null) {
        break missingId;
      }

      return new ChPluginViewChannelPoweredByBinding((ChLinearLayout) rootView,
          chRootChannelPoweredByView, chTextPoweredBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
