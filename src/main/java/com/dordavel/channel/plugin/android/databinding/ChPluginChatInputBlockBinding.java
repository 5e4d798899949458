/*
 * Binds the chat input block layout: a ChCardView root holding a start-new-chat button, a
 * waiting-to-start card and layout, and two text views for the blocked and closed states. The
 * inflate overloads load ch_plugin_chat_input_block and hand its root to bind. bind resolves five
 * children by ID, reuses the root itself as a sixth field, and constructs the binding only if
 * every lookup succeeds; otherwise it throws with the name of the first missing ID.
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
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.NewChatButton;

public final class ChPluginChatInputBlockBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final NewChatButton chButtonChatInputBlockStartNewChat;

  @NonNull
  public final ChCardView chButtonChatInputBlockWaitingToStart;

  /**
   * Refers to the same ChCardView as rootView, so changes made through this field and through
   * getRoot affect one view.
   */
  @NonNull
  public final ChCardView chCardChatInputBlock;

  @NonNull
  public final ChLinearLayout chLayoutChatInputBlockWaitingToStart;

  @NonNull
  public final ChTextView chTextChatInputBlockBlocked;

  @NonNull
  public final ChTextView chTextChatInputBlockClosed;

  private ChPluginChatInputBlockBinding(@NonNull ChCardView rootView,
      @NonNull NewChatButton chButtonChatInputBlockStartNewChat,
      @NonNull ChCardView chButtonChatInputBlockWaitingToStart,
      @NonNull ChCardView chCardChatInputBlock,
      @NonNull ChLinearLayout chLayoutChatInputBlockWaitingToStart,
      @NonNull ChTextView chTextChatInputBlockBlocked,
      @NonNull ChTextView chTextChatInputBlockClosed) {
    this.rootView = rootView;
    this.chButtonChatInputBlockStartNewChat = chButtonChatInputBlockStartNewChat;
    this.chButtonChatInputBlockWaitingToStart = chButtonChatInputBlockWaitingToStart;
    this.chCardChatInputBlock = chCardChatInputBlock;
    this.chLayoutChatInputBlockWaitingToStart = chLayoutChatInputBlockWaitingToStart;
    this.chTextChatInputBlockBlocked = chTextChatInputBlockBlocked;
    this.chTextChatInputBlockClosed = chTextChatInputBlockClosed;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginChatInputBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatInputBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its container layout params while
    // keeping the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.ch_plugin_chat_input_block, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatInputBlockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a null at any step leaves id set to that step's ID and jumps to
    // the throw after the block.
    missingId: {
      id = R.id.ch_buttonChatInputBlockStartNewChat;
      NewChatButton chButtonChatInputBlockStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputBlockStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputBlockWaitingToStart;
      ChCardView chButtonChatInputBlockWaitingToStart = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputBlockWaitingToStart == null) {
        break missingId;
      }

      // This field is the layout's root, which findChildViewById does not examine since it only
      // searches descendants, so it is taken by casting rootView and needs no null check. The cast
      // also means a root that is not a ChCardView fails here, before the remaining lookups run.
      ChCardView chCardChatInputBlock = (ChCardView) rootView;

      id = R.id.ch_layoutChatInputBlockWaitingToStart;
      ChLinearLayout chLayoutChatInputBlockWaitingToStart = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputBlockWaitingToStart == null) {
        break missingId;
      }

      id = R.id.ch_textChatInputBlockBlocked;
      ChTextView chTextChatInputBlockBlocked = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatInputBlockBlocked == null) {
        break missingId;
      }

      id = R.id.ch_textChatInputBlockClosed;
      ChTextView chTextChatInputBlockClosed = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatInputBlockClosed == null) {
        break missingId;
      }

      return new ChPluginChatInputBlockBinding((ChCardView) rootView,
          chButtonChatInputBlockStartNewChat, chButtonChatInputBlockWaitingToStart,
          chCardChatInputBlock, chLayoutChatInputBlockWaitingToStart, chTextChatInputBlockBlocked,
          chTextChatInputBlockClosed);
    }
    // getResourceName returns the full package, type and entry name, so when only the closed-state
    // text is absent the message ends in id/ch_textChatInputBlockClosed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
