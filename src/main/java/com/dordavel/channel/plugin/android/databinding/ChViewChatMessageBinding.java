/*
 * Binds the ch_view_chat_message layout: a ChConstraintLayout root holding eleven required
 * descendant views, each exposed as a public final field. Both inflate overloads inflate without
 * attaching, add the root to the parent themselves if asked, then delegate to bind. bind looks up
 * each view by id in a fixed order and builds the binding only when every lookup succeeds. The
 * first view that is not found stops the search, and its resource name goes into a
 * NullPointerException, so a caller never receives a partly filled binding.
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
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewChatMessageBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarChatItem;

  @NonNull
  public final ChFrameLayout chBadgeChatItem;

  @NonNull
  public final ChImageView chImageChatItemAi;

  @NonNull
  public final ChLinearLayout chLayoutChatItemContent;

  @NonNull
  public final ChTextView chTextChatItemAlert;

  @NonNull
  public final TextMessageView chTextChatItemMessageBlock;

  @NonNull
  public final ChTextView chTextChatItemMessageOgWebPageLink;

  @NonNull
  public final ChTextView chTextChatItemMessagePlainText;

  @NonNull
  public final ChTextView chTextChatItemName;

  @NonNull
  public final ChTextView chTextChatItemTime;

  @NonNull
  public final ChView chViewChatItemUnread;

  /**
   * Private, and called only after all eleven lookups returned non-null, so no field of a
   * constructed binding is null.
   */
  private ChViewChatMessageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull AvatarLayout chAvatarChatItem, @NonNull ChFrameLayout chBadgeChatItem,
      @NonNull ChImageView chImageChatItemAi, @NonNull ChLinearLayout chLayoutChatItemContent,
      @NonNull ChTextView chTextChatItemAlert,
      @NonNull TextMessageView chTextChatItemMessageBlock,
      @NonNull ChTextView chTextChatItemMessageOgWebPageLink,
      @NonNull ChTextView chTextChatItemMessagePlainText, @NonNull ChTextView chTextChatItemName,
      @NonNull ChTextView chTextChatItemTime, @NonNull ChView chViewChatItemUnread) {
    this.rootView = rootView;
    this.chAvatarChatItem = chAvatarChatItem;
    this.chBadgeChatItem = chBadgeChatItem;
    this.chImageChatItemAi = chImageChatItemAi;
    this.chLayoutChatItemContent = chLayoutChatItemContent;
    this.chTextChatItemAlert = chTextChatItemAlert;
    this.chTextChatItemMessageBlock = chTextChatItemMessageBlock;
    this.chTextChatItemMessageOgWebPageLink = chTextChatItemMessageOgWebPageLink;
    this.chTextChatItemMessagePlainText = chTextChatItemMessagePlainText;
    this.chTextChatItemName = chTextChatItemName;
    this.chTextChatItemTime = chTextChatItemTime;
    this.chViewChatItemUnread = chViewChatItemUnread;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only reads the parent's layout params, and
    // attaching happens on the next lines, which require a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ch_view_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatMessageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the last id tried,
    // which the error message depends on.
    int id;
    // The labeled block acts as a shared exit: each failed lookup breaks out to the throw at the
    // end, while full success returns from inside and never reaches it.
    missingId: {
      // id is assigned before each lookup so that it always names the view being searched for if
      // the break is taken.
      id = R.id.ch_avatarChatItem;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type on assignment, so a view with this id but another class throws
      // ClassCastException rather than breaking.
      AvatarLayout chAvatarChatItem = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChatItem == null) {
        break missingId;
      }

      id = R.id.ch_badgeChatItem;
      ChFrameLayout chBadgeChatItem = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeChatItem == null) {
        break missingId;
      }

      id = R.id.ch_imageChatItemAi;
      ChImageView chImageChatItemAi = ViewBindings.findChildViewById(rootView, id);
      if (chImageChatItemAi == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatItemContent;
      ChLinearLayout chLayoutChatItemContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatItemContent == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemAlert;
      ChTextView chTextChatItemAlert = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemAlert == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemMessageBlock;
      TextMessageView chTextChatItemMessageBlock = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemMessageBlock == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemMessageOgWebPageLink;
      ChTextView chTextChatItemMessageOgWebPageLink = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemMessageOgWebPageLink == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemMessagePlainText;
      ChTextView chTextChatItemMessagePlainText = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemMessagePlainText == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemName;
      ChTextView chTextChatItemName = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemName == null) {
        break missingId;
      }

      id = R.id.ch_textChatItemTime;
      ChTextView chTextChatItemTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatItemTime == null) {
        break missingId;
      }

      // Example: if every earlier lookup succeeds but no view carries ch_viewChatItemUnread, id
      // keeps that value after the break and the exception names this view.
      id = R.id.ch_viewChatItemUnread;
      ChView chViewChatItemUnread = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatItemUnread == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ChConstraintLayout fails here
      // with ClassCastException, only after every child was found.
      return new ChViewChatMessageBinding((ChConstraintLayout) rootView, chAvatarChatItem,
          chBadgeChatItem, chImageChatItemAi, chLayoutChatItemContent, chTextChatItemAlert,
          chTextChatItemMessageBlock, chTextChatItemMessageOgWebPageLink,
          chTextChatItemMessagePlainText, chTextChatItemName, chTextChatItemTime,
          chViewChatItemUnread);
    }
    // getResourceName turns the int id into its full package:type/name form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
