/*
 * Binds the typing indicator item: a ChLinearLayout root with three avatar slots, a typing
 * indicator image and a person count text. bind resolves five children by ID and exposes the root
 * twice, as rootView and as chLayoutTypingRoot. The inflate overloads load
 * ch_plugin_item_message_typing and delegate to bind, which throws naming the first missing ID
 * rather than returning a partial binding.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginItemMessageTypingBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarFirst;

  @NonNull
  public final AvatarLayout chAvatarSecond;

  @NonNull
  public final AvatarLayout chAvatarThird;

  @NonNull
  public final ChImageView chImageTypingIndicator;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ChLinearLayout chLayoutTypingRoot;

  @NonNull
  public final ChTextView chTextPersonCount;

  private ChPluginItemMessageTypingBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarFirst, @NonNull AvatarLayout chAvatarSecond,
      @NonNull AvatarLayout chAvatarThird, @NonNull ChImageView chImageTypingIndicator,
      @NonNull ChLinearLayout chLayoutTypingRoot, @NonNull ChTextView chTextPersonCount) {
    this.rootView = rootView;
    this.chAvatarFirst = chAvatarFirst;
    this.chAvatarSecond = chAvatarSecond;
    this.chAvatarThird = chAvatarThird;
    this.chImageTypingIndicator = chImageTypingIndicator;
    this.chLayoutTypingRoot = chLayoutTypingRoot;
    this.chTextPersonCount = chTextPersonCount;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemMessageTypingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemMessageTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToRoot is false so the inflater returns the item
    // root, and a true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.ch_plugin_item_message_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemMessageTypingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run first avatar, second avatar, third avatar, indicator image, then person count.
    // The first null leaves id on that step's ID, for example R.id.ch_avatarSecond when the second
    // avatar is absent, and jumps to the throw.
    missingId: {
      id = R.id.ch_avatarFirst;
      AvatarLayout chAvatarFirst = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarFirst == null) {
        break missingId;
      }

      id = R.id.ch_avatarSecond;
      AvatarLayout chAvatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarSecond == null) {
        break missingId;
      }

      id = R.id.ch_avatarThird;
      AvatarLayout chAvatarThird = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarThird == null) {
        break missingId;
      }

      id = R.id.ch_imageTypingIndicator;
      ChImageView chImageTypingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chImageTypingIndicator == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is cast directly. Because this
      // cast comes before the person count lookup, a root of the wrong class fails with
      // ClassCastException even when that child is also missing.
      ChLinearLayout chLayoutTypingRoot = (ChLinearLayout) rootView;

      id = R.id.ch_textPersonCount;
      ChTextView chTextPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (chTextPersonCount == null) {
        break missingId;
      }

      // rootView is cast again here; both casts yield the same reference, so getRoot and
      // chLayoutTypingRoot return one view.
      return new ChPluginItemMessageTypingBinding((ChLinearLayout) rootView, chAvatarFirst,
          chAvatarSecond, chAvatarThird, chImageTypingIndicator, chLayoutTypingRoot,
          chTextPersonCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
