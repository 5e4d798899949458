/*
 * Binds the banner layout, a card holding a button image and a description text, to typed
 * references. inflate creates the card from the layout resource and hands it to bind. bind finds
 * both children by ID and returns the binding, or throws naming the first missing ID. Nothing else
 * is stored.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChLayoutBannerBinding implements ViewBinding {
  /**
   * The card at the top of the layout. bind casts the passed view to ChCardView, so a different
   * root class throws ClassCastException.
   */
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chButtonBanner;

  @NonNull
  public final ChTextView chTextBannerDescription;

  private ChLayoutBannerBinding(@NonNull ChCardView rootView, @NonNull ChImageView chButtonBanner,
      @NonNull ChTextView chTextBannerDescription) {
    this.rootView = rootView;
    this.chButtonBanner = chButtonBanner;
    this.chTextBannerDescription = chTextBannerDescription;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned and bound. Attaching, if requested, is
    // done by addView afterwards.
    View root = inflater.inflate(R.layout.ch_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The button is checked before the description, so it is the one named when both are
      // missing.
      id = R.id.ch_buttonBanner;
      ChImageView chButtonBanner = ViewBindings.findChildViewById(rootView, id);
      if (chButtonBanner == null) {
        break missingId;
      }

      id = R.id.ch_textBannerDescription;
      ChTextView chTextBannerDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextBannerDescription == null) {
        break missingId;
      }

      // Created only after both views were found.
      return new ChLayoutBannerBinding((ChCardView) rootView, chButtonBanner,
          chTextBannerDescription);
    }
    // Turns the ID of the missing view into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
