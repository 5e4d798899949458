/*
 * Binds a toggle-button layout whose frame root also serves as the container and holds one image
 * child. inflate optionally attaches the root to a parent and then calls bind. bind casts the
 * root, looks up the image by id, and throws naming that id if it is absent.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChComponentToggleButtonBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * Refers to the root frame itself, not to a separate child, so it equals getRoot().
   */
  @NonNull
  public final ChFrameLayout chContainerToggleButton;

  @NonNull
  public final ChImageView chImageToggleButton;

  private ChComponentToggleButtonBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chContainerToggleButton, @NonNull ChImageView chImageToggleButton) {
    this.rootView = rootView;
    this.chContainerToggleButton = chContainerToggleButton;
    this.chImageToggleButton = chImageToggleButton;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentToggleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentToggleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView only when asked, which keeps the return value as the root
    // that bind expects. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_component_toggle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentToggleButtonBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException and the missing-id message is never reached. id is assigned only after
      // this, which is still enough because the one break follows that assignment.
      ChFrameLayout chContainerToggleButton = (ChFrameLayout) rootView;

      id = R.id.ch_imageToggleButton;
      ChImageView chImageToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (chImageToggleButton == null) {
        break missingId;
      }

      return new ChComponentToggleButtonBinding((ChFrameLayout) rootView, chContainerToggleButton,
          chImageToggleButton);
    }
    // Only one id can reach this point, so the message always names ch_imageToggleButton, in the
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
