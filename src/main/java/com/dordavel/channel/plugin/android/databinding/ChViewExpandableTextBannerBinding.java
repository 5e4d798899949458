/*
 * Binds the expandable text banner layout: a frame layout root with a text view used as a button,
 * a card view and an ExpandableTextView. Callers get the binding from either inflate overload or
 * from bind on an existing view; bind looks up the three children in that order and throws on the
 * first one missing, so a returned binding never holds a null child.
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

import io.channel.plugin.android.feature.chat.view.ExpandableTextView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewExpandableTextBannerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChTextView chButtonExpandableTextBanner;

  @NonNull
  public final ChCardView chCardExpandableTextBanner;

  @NonNull
  public final ExpandableTextView chTextExpandableTextBanner;

  private ChViewExpandableTextBannerBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChTextView chButtonExpandableTextBanner,
      @NonNull ChCardView chCardExpandableTextBanner,
      @NonNull ExpandableTextView chTextExpandableTextBanner) {
    this.rootView = rootView;
    this.chButtonExpandableTextBanner = chButtonExpandableTextBanner;
    this.chCardExpandableTextBanner = chCardExpandableTextBanner;
    this.chTextExpandableTextBanner = chTextExpandableTextBanner;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // keeping it as the returned view for bind.
    View root = inflater.inflate(R.layout.ch_view_expandable_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewExpandableTextBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id set to the lookup that failed; for example, a
    // layout lacking only the card ends up reporting ch_cardExpandableTextBanner.
    missingId: {
      id = R.id.ch_buttonExpandableTextBanner;
      ChTextView chButtonExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chButtonExpandableTextBanner == null) {
        break missingId;
      }

      id = R.id.ch_cardExpandableTextBanner;
      ChCardView chCardExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chCardExpandableTextBanner == null) {
        break missingId;
      }

      id = R.id.ch_textExpandableTextBanner;
      ExpandableTextView chTextExpandableTextBanner = ViewBindings.findChildViewById(rootView, id);
      if (chTextExpandableTextBanner == null) {
        break missingId;
      }

      return new ChViewExpandableTextBannerBinding((ChFrameLayout) rootView,
          chButtonExpandableTextBanner, chCardExpandableTextBanner, chTextExpandableTextBanner);
    }
    // getResourceName renders the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
