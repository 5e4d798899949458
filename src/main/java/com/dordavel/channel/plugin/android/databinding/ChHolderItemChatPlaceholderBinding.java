/*
 * Holds a chat placeholder row's root view and direct references to its avatar, operation time
 * button, name text and description banner. Both inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required child by ID and either
 * returns a fully filled binding or throws. Fields never change after construction.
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
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.feature.chat.view.ExpandableTextBannerView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.OperationTimeView;

/**
 * ViewBinding class for R.layout.ch_holder_item_chat_placeholder.
 */
public final class ChHolderItemChatPlaceholderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, narrowed to its root class. bind searches this view for every
   * child below.
   */
  @NonNull
  private final ChLinearLayout rootView;

  
  /**
   * Children found under the root by ID. bind throws before constructing if any lookup fails, so
   * none of these is null on a live instance.
   */
  @NonNull
  public final AvatarLayout chAvatarChatPlaceholder;

  @NonNull
  public final OperationTimeView chButtonChatPlaceholderOperationTime;

  @NonNull
  public final ChTextView chTextChatPlaceholderName;

  @NonNull
  public final ExpandableTextBannerView chViewChatPlaceholderDescription;

  /**
   * Private, so bind is the only path to an instance and the non-null guarantee on each field
   * always holds.
   */
  private ChHolderItemChatPlaceholderBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarChatPlaceholder,
      @NonNull OperationTimeView chButtonChatPlaceholderOperationTime,
      @NonNull ChTextView chTextChatPlaceholderName,
      @NonNull ExpandableTextBannerView chViewChatPlaceholderDescription) {
    this.rootView = rootView;
    this.chAvatarChatPlaceholder = chAvatarChatPlaceholder;
    this.chButtonChatPlaceholderOperationTime = chButtonChatPlaceholderOperationTime;
    this.chTextChatPlaceholderName = chTextChatPlaceholderName;
    this.chViewChatPlaceholderDescription = chViewChatPlaceholderDescription;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ChHolderItemChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemChatPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout parameters, and attaching
    // happens below. With attachToParent true, a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ch_holder_item_chat_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemChatPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order. If the avatar is found but the operation time button is not,
      // id still holds the button's ID when the block is left.
      id = R.id.ch_avatarChatPlaceholder;
      AvatarLayout chAvatarChatPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChatPlaceholder == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatPlaceholderOperationTime;
      OperationTimeView chButtonChatPlaceholderOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatPlaceholderOperationTime == null) {
        break missingId;
      }

      id = R.id.ch_textChatPlaceholderName;
      ChTextView chTextChatPlaceholderName = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatPlaceholderName == null) {
        break missingId;
      }

      id = R.id.ch_viewChatPlaceholderDescription;
      ExpandableTextBannerView chViewChatPlaceholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatPlaceholderDescription == null) {
        break missingId;
      }

      // A root that is not a ChLinearLayout fails here with a ClassCastException.
      return new ChHolderItemChatPlaceholderBinding((ChLinearLayout) rootView, chAvatarChatPlaceholder,
          chButtonChatPlaceholderOperationTime, chTextChatPlaceholderName,
          chViewChatPlaceholderDescription);
    }
    // getResourceName returns the package:type/entry form, so a missing name view yields a message
    // ending in id/ch_textChatPlaceholderName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
