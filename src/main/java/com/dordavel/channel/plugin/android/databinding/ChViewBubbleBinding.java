/*
 * Binds the message bubble layout, a ConstraintLayout holding seventeen named descendants of
 * several view types. Either inflate overload creates the tree and hands the root to bind. bind
 * resolves the seventeen ids one at a time in a fixed order and stops at the first missing one.
 * Only when every lookup succeeds are all references passed to the private constructor, so each
 * public field is non-null for the life of the binding.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewBubbleBinding implements ViewBinding {
  /**
   * The layout's top-level view; it is returned by getRoot and is not one of the seventeen
   * looked-up children.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarBubble;

  @NonNull
  public final ChTextView chBadgeBubbleAlert;

  @NonNull
  public final ChBorderLayout chBadgeBubbleUnread;

  @NonNull
  public final ChImageView chIconBubbleMediaVideo;

  @NonNull
  public final ChImageView chIconBubbleMediaYoutube;

  @NonNull
  public final ChImageView chImageBubbleAi;

  @NonNull
  public final ChImageView chImageBubbleMedia;

  @NonNull
  public final ChFrameLayout chLayoutBubbleBadge;

  @NonNull
  public final ChLinearLayout chLayoutBubbleContent;

  @NonNull
  public final ChLinearLayout chLayoutBubbleLinkButtons;

  @NonNull
  public final ChFlexboxLayout chLayoutBubbleProfileContent;

  @NonNull
  public final ChTextView chTextBubbleFileName;

  @NonNull
  public final ChTextView chTextBubbleName;

  @NonNull
  public final ChTextView chTextBubbleTime;

  @NonNull
  public final ChTextView chTextBubbleWebPageLink;

  @NonNull
  public final ChCardView chViewBubbleMedia;

  @NonNull
  public final TextMessageView chViewBubbleMessage;

  /**
   * Private, so a binding can only be obtained through bind, which has already checked every
   * argument; the constructor just stores the references.
   */
  private ChViewBubbleBinding(@NonNull ChConstraintLayout rootView,
      @NonNull AvatarLayout chAvatarBubble, @NonNull ChTextView chBadgeBubbleAlert,
      @NonNull ChBorderLayout chBadgeBubbleUnread, @NonNull ChImageView chIconBubbleMediaVideo,
      @NonNull ChImageView chIconBubbleMediaYoutube, @NonNull ChImageView chImageBubbleAi,
      @NonNull ChImageView chImageBubbleMedia, @NonNull ChFrameLayout chLayoutBubbleBadge,
      @NonNull ChLinearLayout chLayoutBubbleContent,
      @NonNull ChLinearLayout chLayoutBubbleLinkButtons,
      @NonNull ChFlexboxLayout chLayoutBubbleProfileContent, @NonNull ChTextView chTextBubbleFileName,
      @NonNull ChTextView chTextBubbleName, @NonNull ChTextView chTextBubbleTime,
      @NonNull ChTextView chTextBubbleWebPageLink, @NonNull ChCardView chViewBubbleMedia,
      @NonNull TextMessageView chViewBubbleMessage) {
    this.rootView = rootView;
    this.chAvatarBubble = chAvatarBubble;
    this.chBadgeBubbleAlert = chBadgeBubbleAlert;
    this.chBadgeBubbleUnread = chBadgeBubbleUnread;
    this.chIconBubbleMediaVideo = chIconBubbleMediaVideo;
    this.chIconBubbleMediaYoutube = chIconBubbleMediaYoutube;
    this.chImageBubbleAi = chImageBubbleAi;
    this.chImageBubbleMedia = chImageBubbleMedia;
    this.chLayoutBubbleBadge = chLayoutBubbleBadge;
    this.chLayoutBubbleContent = chLayoutBubbleContent;
    this.chLayoutBubbleLinkButtons = chLayoutBubbleLinkButtons;
    this.chLayoutBubbleProfileContent = chLayoutBubbleProfileContent;
    this.chTextBubbleFileName = chTextBubbleFileName;
    this.chTextBubbleName = chTextBubbleName;
    this.chTextBubbleTime = chTextBubbleTime;
    this.chTextBubbleWebPageLink = chTextBubbleWebPageLink;
    this.chViewBubbleMedia = chViewBubbleMedia;
    this.chViewBubbleMessage = chViewBubbleMessage;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to derive layout params from, so the root's
    // layout_* attributes do not become LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params while still
    // returning the bubble root itself. Because addView is then called on parent, a parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are tried in the same order as the fields. When several views are absent, only the
      // first in this sequence is reported, starting with ch_avatarBubble.
      id = R.id.ch_avatarBubble;
      // findChildViewById hands back its result through an unchecked generic cast. A view of the
      // wrong type under this id therefore fails with ClassCastException at this assignment, not
      // as a missing view.
      AvatarLayout chAvatarBubble = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarBubble == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleAlert;
      ChTextView chBadgeBubbleAlert = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleAlert == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleUnread;
      ChBorderLayout chBadgeBubbleUnread = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleUnread == null) {
        break missingId;
      }

      id = R.id.ch_iconBubbleMediaVideo;
      ChImageView chIconBubbleMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (chIconBubbleMediaVideo == null) {
        break missingId;
      }

      id = R.id.ch_iconBubbleMediaYoutube;
      ChImageView chIconBubbleMediaYoutube = ViewBindings.findChildViewById(rootView, id);
      if (chIconBubbleMediaYoutube == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleAi;
      ChImageView chImageBubbleAi = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleAi == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleMedia;
      ChImageView chImageBubbleMedia = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleMedia == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleBadge;
      ChFrameLayout chLayoutBubbleBadge = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleBadge == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleContent;
      ChLinearLayout chLayoutBubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleContent == null) {
        break missingId;
      }

      // Shares the ChLinearLayout type with the previous view, so only the id tells them apart;
      // swapping the ids in the layout would bind them to the wrong fields without any error.
      id = R.id.ch_layoutBubbleLinkButtons;
      ChLinearLayout chLayoutBubbleLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleLinkButtons == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleProfileContent;
      ChFlexboxLayout chLayoutBubbleProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleProfileContent == null) {
        break missingId;
      }

      // Four ChTextView lookups follow in a row, and like chBadgeBubbleAlert they are
      // distinguished solely by id.
      id = R.id.ch_textBubbleFileName;
      ChTextView chTextBubbleFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFileName == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleName;
      ChTextView chTextBubbleName = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleName == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleTime;
      ChTextView chTextBubbleTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleTime == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleWebPageLink;
      ChTextView chTextBubbleWebPageLink = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleWebPageLink == null) {
        break missingId;
      }

      id = R.id.ch_viewBubbleMedia;
      ChCardView chViewBubbleMedia = ViewBindings.findChildViewById(rootView, id);
      if (chViewBubbleMedia == null) {
        break missingId;
      }

      // Last of the seventeen lookups; reaching the return below means every earlier check passed.
      id = R.id.ch_viewBubbleMessage;
      TextMessageView chViewBubbleMessage = ViewBindings.findChildViewById(rootView, id);
      if (chViewBubbleMessage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ChConstraintLayout. The arguments
      // follow the constructor's parameter order, which matches the field order.
      return new ChViewBubbleBinding((ChConstraintLayout) rootView, chAvatarBubble,
          chBadgeBubbleAlert, chBadgeBubbleUnread, chIconBubbleMediaVideo,
          chIconBubbleMediaYoutube, chImageBubbleAi, chImageBubbleMedia, chLayoutBubbleBadge,
          chLayoutBubbleContent, chLayoutBubbleLinkButtons, chLayoutBubbleProfileContent,
          chTextBubbleFileName, chTextBubbleName, chTextBubbleTime, chTextBubbleWebPageLink,
          chViewBubbleMedia, chViewBubbleMessage);
    }
    // Example: if every view up to ch_textBubbleTime is present but ch_textBubbleWebPageLink is
    // absent, the block is left with id set to R.id.ch_textBubbleWebPageLink. Only that name goes
    // into the message, not any of the fourteen views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
