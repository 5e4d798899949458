/*
 * Binds the channel button layout, whose FrameLayout root holds a background FrameLayout, a
 * CardView and an AppCompatImageView. Both inflate overloads end in bind, which finds each child
 * by ID in a fixed order, builds the binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first one not found.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;

public final class ChViewChannelButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chBackgroundChannelButton;

  @NonNull
  public final CardView chCardChannelButton;

  @NonNull
  public final AppCompatImageView chImageChannelButton;

  private ChViewChannelButtonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chBackgroundChannelButton, @NonNull CardView chCardChannelButton,
      @NonNull AppCompatImageView chImageChannelButton) {
    this.rootView = rootView;
    this.chBackgroundChannelButton = chBackgroundChannelButton;
    this.chCardChannelButton = chCardChannelButton;
    this.chImageChannelButton = chImageChannelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChannelButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChannelButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the inflated root is returned unattached so
    // bind receives the layout root itself.
    View root = inflater.inflate(R.layout.ch_view_channel_button, parent, false);
    // A true attachToParent needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChannelButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing ID for the message below; if the card is
      // not found, id is R.id.ch_cardChannelButton when the block is left.
      id = R.id.ch_backgroundChannelButton;
      FrameLayout chBackgroundChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundChannelButton == null) {
        break missingId;
      }

      id = R.id.ch_cardChannelButton;
      CardView chCardChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (chCardChannelButton == null) {
        break missingId;
      }

      id = R.id.ch_imageChannelButton;
      AppCompatImageView chImageChannelButton = ViewBindings.findChildViewById(rootView, id);
      if (chImageChannelButton == null) {
        break missingId;
      }

      // All three children were found; the root must be a FrameLayout for this cast to succeed.
      return new ChViewChannelButtonBinding((FrameLayout) rootView, chBackgroundChannelButton,
          chCardChannelButton, chImageChannelButton);
    }
    // Converts the int ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
