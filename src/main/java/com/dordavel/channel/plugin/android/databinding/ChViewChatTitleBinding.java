/*
 * Binds the ch_view_chat_title layout: a ChLoadingBox root with nine required descendants, namely
 * three AvatarLayouts, three ChFrameLayouts, an image and two text views. The inflate overloads
 * inflate without attaching, optionally add the root to the parent, and call bind. bind fetches
 * the views one by one in a fixed order inside a labeled block. Any missing view aborts with a
 * NullPointerException naming its id, so a binding exists only when all nine were found.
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

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewChatTitleBinding implements ViewBinding {
  @NonNull
  private final ChLoadingBox rootView;

  @NonNull
  public final AvatarLayout chAvatarChatTitleBottomAvatar;

  @NonNull
  public final AvatarLayout chAvatarChatTitleSingleAvatar;

  @NonNull
  public final AvatarLayout chAvatarChatTitleTopAvatar;

  @NonNull
  public final ChImageView chImageChatTitleAi;

  @NonNull
  public final ChFrameLayout chLayoutChatTitleAvatar;

  @NonNull
  public final ChFrameLayout chLayoutChatTitleDoubleAvatar;

  @NonNull
  public final ChFrameLayout chLayoutChatTitleSingleAvatar;

  @NonNull
  public final ChTextView chTextChatTitleOperationTime;

  @NonNull
  public final ChTextView chTextChatTitleTitle;

  /**
   * Private, reached only from bind once every lookup has succeeded, so each field refers to a
   * real view.
   */
  private ChViewChatTitleBinding(@NonNull ChLoadingBox rootView,
      @NonNull AvatarLayout chAvatarChatTitleBottomAvatar,
      @NonNull AvatarLayout chAvatarChatTitleSingleAvatar,
      @NonNull AvatarLayout chAvatarChatTitleTopAvatar, @NonNull ChImageView chImageChatTitleAi,
      @NonNull ChFrameLayout chLayoutChatTitleAvatar,
      @NonNull ChFrameLayout chLayoutChatTitleDoubleAvatar,
      @NonNull ChFrameLayout chLayoutChatTitleSingleAvatar,
      @NonNull ChTextView chTextChatTitleOperationTime,
      @NonNull ChTextView chTextChatTitleTitle) {
    this.rootView = rootView;
    this.chAvatarChatTitleBottomAvatar = chAvatarChatTitleBottomAvatar;
    this.chAvatarChatTitleSingleAvatar = chAvatarChatTitleSingleAvatar;
    this.chAvatarChatTitleTopAvatar = chAvatarChatTitleTopAvatar;
    this.chImageChatTitleAi = chImageChatTitleAi;
    this.chLayoutChatTitleAvatar = chLayoutChatTitleAvatar;
    this.chLayoutChatTitleDoubleAvatar = chLayoutChatTitleDoubleAvatar;
    this.chLayoutChatTitleSingleAvatar = chLayoutChatTitleSingleAvatar;
    this.chTextChatTitleOperationTime = chTextChatTitleOperationTime;
    this.chTextChatTitleTitle = chTextChatTitleTitle;
  }

  @Override
  @NonNull
  public ChLoadingBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, since attachToParent is honored by the
    // explicit addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.ch_view_chat_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatTitleBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the failed lookup survives the break and can be
    // reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing. If both this view and
      // ch_layoutChatTitleAvatar are absent, only this one is named, because it is checked first.
      id = R.id.ch_avatarChatTitleBottomAvatar;
      // Searches the views below rootView, and the result is cast to AvatarLayout on assignment,
      // so a matching id on another view class throws ClassCastException.
      AvatarLayout chAvatarChatTitleBottomAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChatTitleBottomAvatar == null) {
        break missingId;
      }

      id = R.id.ch_avatarChatTitleSingleAvatar;
      AvatarLayout chAvatarChatTitleSingleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChatTitleSingleAvatar == null) {
        break missingId;
      }

      id = R.id.ch_avatarChatTitleTopAvatar;
      AvatarLayout chAvatarChatTitleTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChatTitleTopAvatar == null) {
        break missingId;
      }

      id = R.id.ch_imageChatTitleAi;
      ChImageView chImageChatTitleAi = ViewBindings.findChildViewById(rootView, id);
      if (chImageChatTitleAi == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatTitleAvatar;
      ChFrameLayout chLayoutChatTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatTitleAvatar == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatTitleDoubleAvatar;
      ChFrameLayout chLayoutChatTitleDoubleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatTitleDoubleAvatar == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatTitleSingleAvatar;
      ChFrameLayout chLayoutChatTitleSingleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatTitleSingleAvatar == null) {
        break missingId;
      }

      id = R.id.ch_textChatTitleOperationTime;
      ChTextView chTextChatTitleOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatTitleOperationTime == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all nine views were found.
      id = R.id.ch_textChatTitleTitle;
      ChTextView chTextChatTitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatTitleTitle == null) {
        break missingId;
      }

      // The root is cast to ChLoadingBox only now, and any other root class throws
      // ClassCastException.
      return new ChViewChatTitleBinding((ChLoadingBox) rootView, chAvatarChatTitleBottomAvatar,
          chAvatarChatTitleSingleAvatar, chAvatarChatTitleTopAvatar, chImageChatTitleAi,
          chLayoutChatTitleAvatar, chLayoutChatTitleDoubleAvatar, chLayoutChatTitleSingleAvatar,
          chTextChatTitleOperationTime, chTextChatTitleTitle);
    }
    // Converts the numeric id of the first missing view into its resource name for the message,
    // which reads like "Missing required view with ID: …:id/ch_textChatTitleTitle" when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
