/*
 * Binds the welcome chat card layout, whose root is a ChCardView holding a NewChatButton, an inner
 * ChCardView, a ChatView and a ManagerWorkingStateView. Each inflate overload produces the tree
 * and returns bind's result. bind resolves the four children in field order and builds a binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * id, so a caller never receives a binding with a null field.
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
import io.channel.plugin.android.presentation.common.message.view.ChatView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.button.NewChatButton;

public final class ChViewWelcomeChatCardBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final NewChatButton chButtonWelcomeCardNewChat;

  /**
   * A nested card found below the root, distinct from it although both share the ChCardView type.
   */
  @NonNull
  public final ChCardView chLayoutWelcomeCardMessage;

  @NonNull
  public final ChatView chViewWelcomeChat;

  @NonNull
  public final ManagerWorkingStateView chViewWelcomeChatManagerWorkingState;

  private ChViewWelcomeChatCardBinding(@NonNull ChCardView rootView,
      @NonNull NewChatButton chButtonWelcomeCardNewChat,
      @NonNull ChCardView chLayoutWelcomeCardMessage, @NonNull ChatView chViewWelcomeChat,
      @NonNull ManagerWorkingStateView chViewWelcomeChatManagerWorkingState) {
    this.rootView = rootView;
    this.chButtonWelcomeCardNewChat = chButtonWelcomeCardNewChat;
    this.chLayoutWelcomeCardMessage = chLayoutWelcomeCardMessage;
    this.chViewWelcomeChat = chViewWelcomeChat;
    this.chViewWelcomeChatManagerWorkingState = chViewWelcomeChatManagerWorkingState;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewWelcomeChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewWelcomeChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the card take layout params from it; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ch_view_welcome_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewWelcomeChatCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The four lookups are independent, so their order only decides which id is reported. For
    // example, with the button present and the inner card missing, the error names
    // ch_layoutWelcomeCardMessage.
    missingId: {
      id = R.id.ch_buttonWelcomeCardNewChat;
      NewChatButton chButtonWelcomeCardNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonWelcomeCardNewChat == null) {
        break missingId;
      }

      id = R.id.ch_layoutWelcomeCardMessage;
      ChCardView chLayoutWelcomeCardMessage = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutWelcomeCardMessage == null) {
        break missingId;
      }

      id = R.id.ch_viewWelcomeChat;
      ChatView chViewWelcomeChat = ViewBindings.findChildViewById(rootView, id);
      if (chViewWelcomeChat == null) {
        break missingId;
      }

      id = R.id.ch_viewWelcomeChatManagerWorkingState;
      ManagerWorkingStateView chViewWelcomeChatManagerWorkingState = ViewBindings.findChildViewById(rootView, id);
      if (chViewWelcomeChatManagerWorkingState == null) {
        break missingId;
      }

      // The root must be a ChCardView, otherwise this cast throws ClassCastException.
      return new ChViewWelcomeChatCardBinding((ChCardView) rootView, chButtonWelcomeCardNewChat,
          chLayoutWelcomeCardMessage, chViewWelcomeChat, chViewWelcomeChatManagerWorkingState);
    }
    // Resolves the id to its full resource name, in package:type/entry form, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
