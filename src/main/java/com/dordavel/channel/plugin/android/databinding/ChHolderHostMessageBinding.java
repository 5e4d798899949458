/*
 * Binds the ch_holder_host_message layout. Its ChConstraintLayout root contains an avatar, a name,
 * a date, an AI image, a form container, a message text view and several spacer or guide views.
 * bind checks the eleven child IDs in a fixed order and keeps the current one in id, so the first
 * absent view is named in the NullPointerException it throws. The root is also exposed a second
 * time as chLayoutHolderHostMessage, so rootView and that field refer to the same object. The
 * binding is constructed only after every lookup has succeeded.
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
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.HostMessageTextView;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChView;
import io.channel.plugin.android.view.form.FormContainerView;

public final class ChHolderHostMessageBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarMessageHolder;

  @NonNull
  public final ChView chDummyMessageHolderContainer;

  @NonNull
  public final FormContainerView chFormHostMessage;

  @NonNull
  public final ChImageView chImageMessageHolderAi;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it by
   * ID.
   */
  @NonNull
  public final ChConstraintLayout chLayoutHolderHostMessage;

  @NonNull
  public final ChLinearLayout chLayoutMessageHolderContents;

  @NonNull
  public final ChTextView chTextHostMessageTranslateGuide;

  @NonNull
  public final ChTextView chTextMessageHolderDate;

  @NonNull
  public final ChTextView chTextMessageHolderName;

  @NonNull
  public final ChView chViewContentBottomGuideLine;

  @NonNull
  public final ChView chViewMessageHolderTailPadding;

  /**
   * The message body view, looked up last. If every other child is present but this one is absent,
   * the error names ch_viewMessageHolderText.
   */
  @NonNull
  public final HostMessageTextView chViewMessageHolderText;

  /**
   * Private, so bind is the only way to get an instance, and every field has passed its lookup
   * before this runs.
   */
  private ChHolderHostMessageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull AvatarLayout chAvatarMessageHolder,
      @NonNull ChView chDummyMessageHolderContainer,
      @NonNull FormContainerView chFormHostMessage, @NonNull ChImageView chImageMessageHolderAi,
      @NonNull ChConstraintLayout chLayoutHolderHostMessage,
      @NonNull ChLinearLayout chLayoutMessageHolderContents,
      @NonNull ChTextView chTextHostMessageTranslateGuide,
      @NonNull ChTextView chTextMessageHolderDate, @NonNull ChTextView chTextMessageHolderName,
      @NonNull ChView chViewContentBottomGuideLine, @NonNull ChView chViewMessageHolderTailPadding,
      @NonNull HostMessageTextView chViewMessageHolderText) {
    this.rootView = rootView;
    this.chAvatarMessageHolder = chAvatarMessageHolder;
    this.chDummyMessageHolderContainer = chDummyMessageHolderContainer;
    this.chFormHostMessage = chFormHostMessage;
    this.chImageMessageHolderAi = chImageMessageHolderAi;
    this.chLayoutHolderHostMessage = chLayoutHolderHostMessage;
    this.chLayoutMessageHolderContents = chLayoutMessageHolderContents;
    this.chTextHostMessageTranslateGuide = chTextHostMessageTranslateGuide;
    this.chTextMessageHolderDate = chTextMessageHolderDate;
    this.chTextMessageHolderName = chTextMessageHolderName;
    this.chViewContentBottomGuideLine = chViewContentBottomGuideLine;
    this.chViewMessageHolderTailPadding = chViewMessageHolderTailPadding;
    this.chViewMessageHolderText = chViewMessageHolderText;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderHostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderHostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but attachToRoot false, so it returns
    // this layout's root. If attachToParent is true and parent is null, the call throws from
    // addView.
    View root = inflater.inflate(R.layout.ch_holder_host_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderHostMessageBinding bind(@NonNull View rootView) {
    // Set before each lookup. On a break it holds the ID just found missing, e.g.
    // ch_formHostMessage when the avatar and dummy container exist but the form container does
    // not.
    int id;
    missingId: {
      id = R.id.ch_avatarMessageHolder;
      // findChildViewById searches only below rootView and returns null when nothing there has the
      // ID. That null is the signal to leave the labeled block.
      AvatarLayout chAvatarMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarMessageHolder == null) {
        break missingId;
      }

      id = R.id.ch_dummyMessageHolderContainer;
      ChView chDummyMessageHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chDummyMessageHolderContainer == null) {
        break missingId;
      }

      id = R.id.ch_formHostMessage;
      FormContainerView chFormHostMessage = ViewBindings.findChildViewById(rootView, id);
      if (chFormHostMessage == null) {
        break missingId;
      }

      id = R.id.ch_imageMessageHolderAi;
      ChImageView chImageMessageHolderAi = ViewBindings.findChildViewById(rootView, id);
      if (chImageMessageHolderAi == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, since findChildViewById skips the root
      // itself. A root that is not a ChConstraintLayout fails with ClassCastException before the
      // remaining seven lookups run.
      ChConstraintLayout chLayoutHolderHostMessage = (ChConstraintLayout) rootView;

      id = R.id.ch_layoutMessageHolderContents;
      ChLinearLayout chLayoutMessageHolderContents = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageHolderContents == null) {
        break missingId;
      }

      id = R.id.ch_textHostMessageTranslateGuide;
      ChTextView chTextHostMessageTranslateGuide = ViewBindings.findChildViewById(rootView, id);
      if (chTextHostMessageTranslateGuide == null) {
        break missingId;
      }

      id = R.id.ch_textMessageHolderDate;
      ChTextView chTextMessageHolderDate = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageHolderDate == null) {
        break missingId;
      }

      id = R.id.ch_textMessageHolderName;
      ChTextView chTextMessageHolderName = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageHolderName == null) {
        break missingId;
      }

      id = R.id.ch_viewContentBottomGuideLine;
      ChView chViewContentBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (chViewContentBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderTailPadding;
      ChView chViewMessageHolderTailPadding = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderTailPadding == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderText;
      HostMessageTextView chViewMessageHolderText = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderText == null) {
        break missingId;
      }

      // rootView and chLayoutHolderHostMessage receive the same cast root. The cast here cannot
      // fail, because the same cast already succeeded above.
      return new ChHolderHostMessageBinding((ChConstraintLayout) rootView, chAvatarMessageHolder,
          chDummyMessageHolderContainer, chFormHostMessage, chImageMessageHolderAi,
          chLayoutHolderHostMessage, chLayoutMessageHolderContents,
          chTextHostMessageTranslateGuide, chTextMessageHolderDate, chTextMessageHolderName,
          chViewContentBottomGuideLine, chViewMessageHolderTailPadding, chViewMessageHolderText);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
