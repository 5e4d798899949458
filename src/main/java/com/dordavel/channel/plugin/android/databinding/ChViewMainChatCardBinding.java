/*
 * Binds the main chat card layout. inflate builds it from ch_view_main_chat_card, and bind finds
 * the message input button, the chat view and the manager working state view under the card root.
 * All three are exposed as public final fields next to getRoot. A layout lacking any of them
 * throws a NullPointerException that names the first id not found.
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

import io.channel.plugin.android.feature.lounge.screens.home.view.ManagerWorkingStateView;
import io.channel.plugin.android.feature.lounge.screens.home.view.MessageInputButton;
import io.channel.plugin.android.presentation.common.message.view.ChatView;
import io.channel.plugin.android.view.base.ChCardView;

public final class ChViewMainChatCardBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final MessageInputButton chButtonMessageInputView;

  @NonNull
  public final ChatView chViewMainChat;

  @NonNull
  public final ManagerWorkingStateView chViewMainChatManagerWorkingState;

  /**
   * The constructor is private and reached only from bind once all three lookups have succeeded.
   * Because each child here has a distinct type, a swapped argument would fail to compile rather
   * than bind the wrong view.
   */
  private ChViewMainChatCardBinding(@NonNull ChCardView rootView,
      @NonNull MessageInputButton chButtonMessageInputView, @NonNull ChatView chViewMainChat,
      @NonNull ManagerWorkingStateView chViewMainChatManagerWorkingState) {
    this.rootView = rootView;
    this.chButtonMessageInputView = chButtonMessageInputView;
    this.chViewMainChat = chViewMainChat;
    this.chViewMainChatManagerWorkingState = chViewMainChatManagerWorkingState;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewMainChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewMainChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. The explicit addView below is what
    // attaches the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_main_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewMainChatCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The order is input button, chat view, working state view. If both the chat view and the
    // working state view are absent, the exception names ch_viewMainChat.
    missingId: {
      id = R.id.ch_buttonMessageInputView;
      MessageInputButton chButtonMessageInputView = ViewBindings.findChildViewById(rootView, id);
      if (chButtonMessageInputView == null) {
        break missingId;
      }

      id = R.id.ch_viewMainChat;
      ChatView chViewMainChat = ViewBindings.findChildViewById(rootView, id);
      if (chViewMainChat == null) {
        break missingId;
      }

      id = R.id.ch_viewMainChatManagerWorkingState;
      ManagerWorkingStateView chViewMainChatManagerWorkingState = ViewBindings.findChildViewById(rootView, id);
      if (chViewMainChatManagerWorkingState == null) {
        break missingId;
      }

      return new ChViewMainChatCardBinding((ChCardView) rootView, chButtonMessageInputView,
          chViewMainChat, chViewMainChatManagerWorkingState);
    }
    // The resource name has the package:type/entry form, for example ending in
    // :id/ch_buttonMessageInputView when the button is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
