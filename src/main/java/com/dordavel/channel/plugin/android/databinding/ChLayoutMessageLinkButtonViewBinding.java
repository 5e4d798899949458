/*
 * Binds the message link button layout: a constraint-layout root containing a content frame and a
 * text view. The inflate overloads inflate the layout and hand its root to bind. bind finds both
 * children by id, in declaration order, and keeps them with the root in one object whose fields
 * never change. A missing child stops the lookup at once and raises a NullPointerException
 * carrying that child's resource name.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChLayoutMessageLinkButtonViewBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChFrameLayout chLayoutMessageLinkButtonContent;

  @NonNull
  public final ChTextView chTextMessageLinkButton;

  private ChLayoutMessageLinkButtonViewBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChFrameLayout chLayoutMessageLinkButtonContent,
      @NonNull ChTextView chTextMessageLinkButton) {
    this.rootView = rootView;
    this.chLayoutMessageLinkButtonContent = chLayoutMessageLinkButtonContent;
    this.chTextMessageLinkButton = chTextMessageLinkButton;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params, and the call returns the inflated root
    // itself. Attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.ch_layout_message_link_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutMessageLinkButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the first view not
    // found. For example, if the frame exists but the text view does not, id ends as
    // R.id.ch_textMessageLinkButton.
    missingId: {
      id = R.id.ch_layoutMessageLinkButtonContent;
      ChFrameLayout chLayoutMessageLinkButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageLinkButtonContent == null) {
        break missingId;
      }

      id = R.id.ch_textMessageLinkButton;
      ChTextView chTextMessageLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageLinkButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ChConstraintLayout; any other root type throws
      // ClassCastException.
      return new ChLayoutMessageLinkButtonViewBinding((ChConstraintLayout) rootView,
          chLayoutMessageLinkButtonContent, chTextMessageLinkButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
