/*
 * Binds the chat text input layout: a ChLinearLayout root containing attach, command and send
 * buttons, an edit field, and the nested input layout with its blur background and rounded
 * content. Callers either inflate ch_plugin_chat_text_input through one of the inflate overloads
 * or pass an existing root to bind directly. Both paths resolve seven children by ID and build the
 * binding only when all are present. After construction the binding only hands out the stored
 * views and keeps no other state.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.layout.WatchedEditText;

import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChInverseRoundCornerLayout;

public final class ChPluginChatTextInputBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BezierButton chButtonChatInputAttach;

  @NonNull
  public final BezierButton chButtonChatInputCommand;

  @NonNull
  public final BezierButton chButtonChatInputSend;

  /**
   * Typed as WatchedEditText, so the layout's view with this ID must be that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final WatchedEditText chEditChatInput;

  @NonNull
  public final ChLinearLayout chLayoutChatInput;

  @NonNull
  public final ChBlurView chLayoutChatInputBackground;

  @NonNull
  public final ChInverseRoundCornerLayout chLayoutChatInputContent;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null by the time it is set.
   */
  private ChPluginChatTextInputBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonChatInputAttach,
      @NonNull BezierButton chButtonChatInputCommand,
      @NonNull BezierButton chButtonChatInputSend, @NonNull WatchedEditText chEditChatInput,
      @NonNull ChLinearLayout chLayoutChatInput, @NonNull ChBlurView chLayoutChatInputBackground,
      @NonNull ChInverseRoundCornerLayout chLayoutChatInputContent) {
    this.rootView = rootView;
    this.chButtonChatInputAttach = chButtonChatInputAttach;
    this.chButtonChatInputCommand = chButtonChatInputCommand;
    this.chButtonChatInputSend = chButtonChatInputSend;
    this.chEditChatInput = chEditChatInput;
    this.chLayoutChatInput = chLayoutChatInput;
    this.chLayoutChatInputBackground = chLayoutChatInputBackground;
    this.chLayoutChatInputContent = chLayoutChatInputContent;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginChatTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the root then has no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching, when requested, is done by hand on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_plugin_chat_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in this order: attach, command, send, edit, input layout, background,
    // content. If the send button is found but the edit field is missing, the break leaves id at
    // R.id.ch_editChatInput, and the exception names that ID whatever else is missing after it.
    missingId: {
      id = R.id.ch_buttonChatInputAttach;
      BezierButton chButtonChatInputAttach = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputAttach == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputCommand;
      BezierButton chButtonChatInputCommand = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputCommand == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatInputSend;
      BezierButton chButtonChatInputSend = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatInputSend == null) {
        break missingId;
      }

      id = R.id.ch_editChatInput;
      WatchedEditText chEditChatInput = ViewBindings.findChildViewById(rootView, id);
      if (chEditChatInput == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInput;
      ChLinearLayout chLayoutChatInput = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInput == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputBackground;
      ChBlurView chLayoutChatInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputBackground == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputContent;
      ChInverseRoundCornerLayout chLayoutChatInputContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputContent == null) {
        break missingId;
      }

      // A root that is not a ChLinearLayout throws ClassCastException here, and only after all
      // children have been found.
      return new ChPluginChatTextInputBinding((ChLinearLayout) rootView, chButtonChatInputAttach,
          chButtonChatInputCommand, chButtonChatInputSend, chEditChatInput, chLayoutChatInput,
          chLayoutChatInputBackground, chLayoutChatInputContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
