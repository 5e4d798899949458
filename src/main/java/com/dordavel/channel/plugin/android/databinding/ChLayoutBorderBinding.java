/*
 * Binds the border layout, a frame holding a back card and a content card, to typed references.
 * inflate creates the frame from the layout resource and passes it to bind. bind finds both cards
 * by ID and also exposes the frame itself as chRootBorderLayout. If either card is absent, bind
 * throws naming its ID. No other state is kept.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChLayoutBorderBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCardView chCardBorderLayoutBack;

  @NonNull
  public final ChCardView chCardBorderLayoutContent;

  /**
   * Same object as the private rootView. It is obtained by casting the root, not by lookup, so it
   * is never the missing view.
   */
  @NonNull
  public final ChFrameLayout chRootBorderLayout;

  private ChLayoutBorderBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCardView chCardBorderLayoutBack,
      @NonNull ChCardView chCardBorderLayoutContent, @NonNull ChFrameLayout chRootBorderLayout) {
    this.rootView = rootView;
    this.chCardBorderLayoutBack = chCardBorderLayoutBack;
    this.chCardBorderLayoutContent = chCardBorderLayoutContent;
    this.chRootBorderLayout = chRootBorderLayout;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the frame's layout params; attachment is left to addView below so
    // that bind gets the frame.
    View root = inflater.inflate(R.layout.ch_layout_border, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutBorderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The back card is looked up first, so if both cards are missing this ID is reported.
      id = R.id.ch_cardBorderLayoutBack;
      ChCardView chCardBorderLayoutBack = ViewBindings.findChildViewById(rootView, id);
      if (chCardBorderLayoutBack == null) {
        break missingId;
      }

      id = R.id.ch_cardBorderLayoutContent;
      ChCardView chCardBorderLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (chCardBorderLayoutContent == null) {
        break missingId;
      }

      // Needs no null check because it is the root; the cast throws if the root is not a
      // ChFrameLayout.
      ChFrameLayout chRootBorderLayout = (ChFrameLayout) rootView;

      // The root is passed twice, as rootView and as chRootBorderLayout, so getRoot and the field
      // return the same view.
      return new ChLayoutBorderBinding((ChFrameLayout) rootView, chCardBorderLayoutBack,
          chCardBorderLayoutContent, chRootBorderLayout);
    }
    // Resolves the ID left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
