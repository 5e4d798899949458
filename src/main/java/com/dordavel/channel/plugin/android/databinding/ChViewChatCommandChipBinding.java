/*
 * Binds the chat command chip layout, whose ChCardView root doubles as one of the bound views.
 * bind finds the value ChEditText and the name ChTextView by ID but takes the chip card straight
 * from the root, so getRoot() and chLayoutChatCommandChip return the same object.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChEditText;

public final class ChViewChatCommandChipBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChEditText chEditChatCommandChipValue;

  /**
   * The same object as rootView; bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final ChCardView chLayoutChatCommandChip;

  @NonNull
  public final ChTextView chTextChatCommandChipName;

  private ChViewChatCommandChipBinding(@NonNull ChCardView rootView,
      @NonNull ChEditText chEditChatCommandChipValue,
      @NonNull ChCardView chLayoutChatCommandChip,
      @NonNull ChTextView chTextChatCommandChipName) {
    this.rootView = rootView;
    this.chEditChatCommandChipValue = chEditChatCommandChipValue;
    this.chLayoutChatCommandChip = chLayoutChatCommandChip;
    this.chTextChatCommandChipName = chTextChatCommandChipName;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChatCommandChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChatCommandChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the chip card itself, which bind casts;
    // attaching to a non-null parent happens below when requested.
    View root = inflater.inflate(R.layout.ch_view_chat_command_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChatCommandChipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the one that failed; e.g. if the edit text
      // is absent, the message names ch_editChatCommandChipValue.
      id = R.id.ch_editChatCommandChipValue;
      ChEditText chEditChatCommandChipValue = ViewBindings.findChildViewById(rootView, id);
      if (chEditChatCommandChipValue == null) {
        break missingId;
      }

      // The chip card is the root itself, not a child, so it is cast rather than searched for;
      // this step cannot fail to find a view, which is why id is not updated here.
      ChCardView chLayoutChatCommandChip = (ChCardView) rootView;

      id = R.id.ch_textChatCommandChipName;
      ChTextView chTextChatCommandChipName = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatCommandChipName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; both fields receive the same card.
      return new ChViewChatCommandChipBinding((ChCardView) rootView, chEditChatCommandChipValue,
          chLayoutChatCommandChip, chTextChatCommandChipName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
