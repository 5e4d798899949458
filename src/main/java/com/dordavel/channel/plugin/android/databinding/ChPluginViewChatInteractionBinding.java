/*
 * Binds the chat interaction layout, giving typed access to a command input view, an input block
 * view and a text input view inside a ChLinearLayout root. inflate builds the views and passes the
 * root to bind. bind searches for the three children in a fixed order and either constructs the
 * binding with all of them or throws a NullPointerException naming the first id it could not find.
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

import io.channel.plugin.android.feature.chat.ChatCommandInputView;
import io.channel.plugin.android.feature.chat.ChatInputBlockView;
import io.channel.plugin.android.feature.chat.ChatTextInputView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewChatInteractionBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Public and final: callers may change the view's state, but the reference itself stays fixed
   * for the life of the binding.
   */
  @NonNull
  public final ChatCommandInputView chViewChatInteractionCommandInput;

  @NonNull
  public final ChatInputBlockView chViewChatInteractionInputBlock;

  @NonNull
  public final ChatTextInputView chViewChatInteractionTextInput;

  private ChPluginViewChatInteractionBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChatCommandInputView chViewChatInteractionCommandInput,
      @NonNull ChatInputBlockView chViewChatInteractionInputBlock,
      @NonNull ChatTextInputView chViewChatInteractionTextInput) {
    this.rootView = rootView;
    this.chViewChatInteractionCommandInput = chViewChatInteractionCommandInput;
    this.chViewChatInteractionInputBlock = chViewChatInteractionInputBlock;
    this.chViewChatInteractionTextInput = chViewChatInteractionTextInput;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewChatInteractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewChatInteractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true the root is added by addView below,
    // so the inflater's return value is always the new root.
    View root = inflater.inflate(R.layout.ch_plugin_view_chat_interaction, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewChatInteractionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Order of lookups matters: if only the text input is absent, the first two checks pass and
      // the message names ch_viewChatInteractionTextInput.
      id = R.id.ch_viewChatInteractionCommandInput;
      ChatCommandInputView chViewChatInteractionCommandInput = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionCommandInput == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionInputBlock;
      ChatInputBlockView chViewChatInteractionInputBlock = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionInputBlock == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteractionTextInput;
      ChatTextInputView chViewChatInteractionTextInput = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteractionTextInput == null) {
        break missingId;
      }

      return new ChPluginViewChatInteractionBinding((ChLinearLayout) rootView,
          chViewChatInteractionCommandInput, chViewChatInteractionInputBlock,
          chViewChatInteractionTextInput);
    }
    // id still holds the value from the failing check, so the resource name matches the child that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
