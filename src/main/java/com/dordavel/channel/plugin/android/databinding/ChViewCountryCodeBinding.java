/*
 * Wraps the country code layout, a linear layout root holding an image view and a text view, in a
 * binding with direct fields for both. inflate produces the root and passes it to bind, which
 * rejects a view tree missing either child by throwing.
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

public final class ChViewCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chImageCountryCode;

  @NonNull
  public final ChTextView chTextCountryCode;

  private ChViewCountryCodeBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageCountryCode, @NonNull ChTextView chTextCountryCode) {
    this.rootView = rootView;
    this.chImageCountryCode = chImageCountryCode;
    this.chTextCountryCode = chTextCountryCode;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_country_code, parent, false);
    // Adding only after inflation keeps inflate's return value the layout root even when a parent
    // is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is looked up first, so when both children are absent the error names
      // ch_imageCountryCode.
      id = R.id.ch_imageCountryCode;
      ChImageView chImageCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (chImageCountryCode == null) {
        break missingId;
      }

      id = R.id.ch_textCountryCode;
      ChTextView chTextCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (chTextCountryCode == null) {
        break missingId;
      }

      // The root is cast to ChLinearLayout; any other root type throws ClassCastException.
      return new ChViewCountryCodeBinding((ChLinearLayout) rootView, chImageCountryCode,
          chTextCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
