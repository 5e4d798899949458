/*
 * Binds the follow up contact item layout, a linear layout root with two text views for an entry
 * key and its value. inflate passes the inflated root to bind, which verifies both text views
 * exist and builds the binding, or throws naming the first absent one.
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

public final class ChViewFollowUpContactItemBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryKey;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryValue;

  private ChViewFollowUpContactItemBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chTextFollowUpContactEntryKey,
      @NonNull ChTextView chTextFollowUpContactEntryValue) {
    this.rootView = rootView;
    this.chTextFollowUpContactEntryKey = chTextFollowUpContactEntryKey;
    this.chTextFollowUpContactEntryValue = chTextFollowUpContactEntryValue;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_follow_up_contact_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewFollowUpContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The key view is looked up before the value view, so a layout missing both reports
      // ch_textFollowUpContactEntryKey.
      id = R.id.ch_textFollowUpContactEntryKey;
      ChTextView chTextFollowUpContactEntryKey = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryKey == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryValue;
      ChTextView chTextFollowUpContactEntryValue = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryValue == null) {
        break missingId;
      }

      // The cast requires the root to be a ChLinearLayout, otherwise ClassCastException is thrown.
      return new ChViewFollowUpContactItemBinding((ChLinearLayout) rootView,
          chTextFollowUpContactEntryKey, chTextFollowUpContactEntryValue);
    }
    // Only reached by a break above; id then holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
