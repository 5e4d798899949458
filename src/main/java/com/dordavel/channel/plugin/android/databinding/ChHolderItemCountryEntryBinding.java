/*
 * Binds a country list entry: a selection icon, a flag image, a code text and a name text, all
 * inside a flexbox root. inflate builds the view tree from the layout resource and passes the root
 * to bind. bind looks up all four children in order and builds an immutable holder, or throws on
 * the first one it cannot find.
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

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChImageView;

/**
 * ViewBinding class for R.layout.ch_holder_item_country_entry.
 */
public final class ChHolderItemCountryEntryBinding implements ViewBinding {
  /**
   * Root of the entry, typed as the flexbox class. getRoot returns it, and bind searches it for
   * the children.
   */
  @NonNull
  private final ChFlexboxLayout rootView;

  
  /**
   * Set only from successful lookups in bind, so each child reference is non-null and fixed for
   * the binding's lifetime.
   */
  @NonNull
  public final ChImageView chIconCountryEntrySelected;

  @NonNull
  public final ChImageView chImageCountryEntryFlag;

  @NonNull
  public final ChTextView chTextCountryEntryCode;

  @NonNull
  public final ChTextView chTextCountryEntryName;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ChHolderItemCountryEntryBinding(@NonNull ChFlexboxLayout rootView,
      @NonNull ChImageView chIconCountryEntrySelected, @NonNull ChImageView chImageCountryEntryFlag,
      @NonNull ChTextView chTextCountryEntryCode, @NonNull ChTextView chTextCountryEntryName) {
    this.rootView = rootView;
    this.chIconCountryEntrySelected = chIconCountryEntrySelected;
    this.chImageCountryEntryFlag = chImageCountryEntryFlag;
    this.chTextCountryEntryCode = chTextCountryEntryCode;
    this.chTextCountryEntryName = chTextCountryEntryName;
  }

  @Override
  @NonNull
  public ChFlexboxLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching. Layout parameters declared on the resource's
   * root are not applied against any container.
   */
  @NonNull
  public static ChHolderItemCountryEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemCountryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false for the inflater, and the view is added by hand instead. That
    // way bind always receives the inflated root rather than the parent. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ch_holder_item_country_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemCountryEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // With the selection icon and flag present but the code text absent, the block is left while
      // id equals R.id.ch_textCountryEntryCode.
      id = R.id.ch_iconCountryEntrySelected;
      ChImageView chIconCountryEntrySelected = ViewBindings.findChildViewById(rootView, id);
      if (chIconCountryEntrySelected == null) {
        break missingId;
      }

      id = R.id.ch_imageCountryEntryFlag;
      ChImageView chImageCountryEntryFlag = ViewBindings.findChildViewById(rootView, id);
      if (chImageCountryEntryFlag == null) {
        break missingId;
      }

      id = R.id.ch_textCountryEntryCode;
      ChTextView chTextCountryEntryCode = ViewBindings.findChildViewById(rootView, id);
      if (chTextCountryEntryCode == null) {
        break missingId;
      }

      id = R.id.ch_textCountryEntryName;
      ChTextView chTextCountryEntryName = ViewBindings.findChildViewById(rootView, id);
      if (chTextCountryEntryName == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the given root is not a ChFlexboxLayout.
      return new ChHolderItemCountryEntryBinding((ChFlexboxLayout) rootView,
          chIconCountryEntrySelected, chImageCountryEntryFlag, chTextCountryEntryCode,
          chTextCountryEntryName);
    }
    // The message carries the readable resource name, such as package:id/ch_textCountryEntryName,
    // not the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
