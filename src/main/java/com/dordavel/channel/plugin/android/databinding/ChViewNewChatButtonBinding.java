/*
 * Binds the ch_view_new_chat_button layout, which has a linear-layout root and eight typed
 * children: card views, linear layouts, image views and text views. Both inflate overloads hand
 * the new root to bind. bind resolves each child by id in a fixed order and builds the binding
 * only once all eight are present; otherwise it throws naming the first missing id. Every field is
 * final and set once, so the object is a fixed set of view references.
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
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Implements ViewBinding; getRoot narrows the return type to ChLinearLayout so callers need no
 * cast.
 */
public final class ChViewNewChatButtonBinding implements ViewBinding {
  /**
   * Set from the cast in bind; a root of any other class fails there.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChLinearLayout chButtonOutOfOperationButton;

  @NonNull
  public final ChCardView chCardChatStartButton;

  @NonNull
  public final ChImageView chImageNewChatButtonIcon;

  @NonNull
  public final ChImageView chImageOutOfOperationIcon;

  @NonNull
  public final ChLinearLayout chLayoutChatStartButton;

  @NonNull
  public final ChCardView chLayoutOutOfOperationButton;

  @NonNull
  public final ChTextView chTextNewChatButton;

  @NonNull
  public final ChTextView chTextOutOfOperation;

  /**
   * Private and only called from bind after every argument was checked against null, which is what
   * makes the NonNull markers hold.
   */
  private ChViewNewChatButtonBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChLinearLayout chButtonOutOfOperationButton,
      @NonNull ChCardView chCardChatStartButton, @NonNull ChImageView chImageNewChatButtonIcon,
      @NonNull ChImageView chImageOutOfOperationIcon,
      @NonNull ChLinearLayout chLayoutChatStartButton,
      @NonNull ChCardView chLayoutOutOfOperationButton, @NonNull ChTextView chTextNewChatButton,
      @NonNull ChTextView chTextOutOfOperation) {
    this.rootView = rootView;
    this.chButtonOutOfOperationButton = chButtonOutOfOperationButton;
    this.chCardChatStartButton = chCardChatStartButton;
    this.chImageNewChatButtonIcon = chImageNewChatButtonIcon;
    this.chImageOutOfOperationIcon = chImageOutOfOperationIcon;
    this.chLayoutChatStartButton = chLayoutChatStartButton;
    this.chLayoutOutOfOperationButton = chLayoutOutOfOperationButton;
    this.chTextNewChatButton = chTextNewChatButton;
    this.chTextOutOfOperation = chTextOutOfOperation;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewNewChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewNewChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout parameters during inflation; attachment happens on
    // the next lines, and passing attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.ch_view_new_chat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewNewChatButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so the break leaves id on the view that failed.
    // The order is fixed: with ch_imageNewChatButtonIcon and ch_textOutOfOperation both absent,
    // the error names ch_imageNewChatButtonIcon and the later lookups never run.
    missingId: {
      id = R.id.ch_buttonOutOfOperationButton;
      // The lookup covers descendants of rootView, not rootView itself; a found view of another
      // class throws ClassCastException instead of producing null.
      ChLinearLayout chButtonOutOfOperationButton = ViewBindings.findChildViewById(rootView, id);
      if (chButtonOutOfOperationButton == null) {
        break missingId;
      }

      id = R.id.ch_cardChatStartButton;
      ChCardView chCardChatStartButton = ViewBindings.findChildViewById(rootView, id);
      if (chCardChatStartButton == null) {
        break missingId;
      }

      id = R.id.ch_imageNewChatButtonIcon;
      ChImageView chImageNewChatButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (chImageNewChatButtonIcon == null) {
        break missingId;
      }

      id = R.id.ch_imageOutOfOperationIcon;
      ChImageView chImageOutOfOperationIcon = ViewBindings.findChildViewById(rootView, id);
      if (chImageOutOfOperationIcon == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatStartButton;
      ChLinearLayout chLayoutChatStartButton = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatStartButton == null) {
        break missingId;
      }

      id = R.id.ch_layoutOutOfOperationButton;
      ChCardView chLayoutOutOfOperationButton = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutOutOfOperationButton == null) {
        break missingId;
      }

      id = R.id.ch_textNewChatButton;
      ChTextView chTextNewChatButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextNewChatButton == null) {
        break missingId;
      }

      id = R.id.ch_textOutOfOperation;
      ChTextView chTextOutOfOperation = ViewBindings.findChildViewById(rootView, id);
      if (chTextOutOfOperation == null) {
        break missingId;
      }

      return new ChViewNewChatButtonBinding((ChLinearLayout) rootView, chButtonOutOfOperationButton,
          chCardChatStartButton, chImageNewChatButtonIcon, chImageOutOfOperationIcon,
          chLayoutChatStartButton, chLayoutOutOfOperationButton, chTextNewChatButton,
          chTextOutOfOperation);
    }
    // Reached only by a break, never after the return above; getResourceName renders the id in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
