/*
 * Binds the base dialog layout: a frame root holding a title text, a content frame, a button row
 * and an android.widget.Space. The inflate overloads and bind form a single path. bind resolves
 * the four children by id and packs them into a holder whose fields never change after
 * construction. Binding stops at the first child it cannot find and reports that id. The root is
 * cast only once every child is present.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChDialogBaseBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as the frame layout and not as a plain View.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChLinearLayout chLayoutDialogButtonFrame;

  @NonNull
  public final ChFrameLayout chLayoutDialogContent;

  /**
   * A plain android.widget.Space, which takes up layout room but draws nothing.
   */
  @NonNull
  public final Space chSpaceDialogButtonMargin;

  @NonNull
  public final ChTextView chTextDialogTitle;

  private ChDialogBaseBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChLinearLayout chLayoutDialogButtonFrame,
      @NonNull ChFrameLayout chLayoutDialogContent, @NonNull Space chSpaceDialogButtonMargin,
      @NonNull ChTextView chTextDialogTitle) {
    this.rootView = rootView;
    this.chLayoutDialogButtonFrame = chLayoutDialogButtonFrame;
    this.chLayoutDialogContent = chLayoutDialogContent;
    this.chSpaceDialogButtonMargin = chSpaceDialogButtonMargin;
    this.chTextDialogTitle = chTextDialogTitle;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are ignored until the caller adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the value returned is the root itself. An attach request
    // is honoured by addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_dialog_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBaseBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The lookups run in the order button frame, content, spacer, title. So a layout missing both
    // the spacer and the title reports only ch_spaceDialogButtonMargin.
    missingId: {
      id = R.id.ch_layoutDialogButtonFrame;
      ChLinearLayout chLayoutDialogButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDialogButtonFrame == null) {
        break missingId;
      }

      id = R.id.ch_layoutDialogContent;
      ChFrameLayout chLayoutDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDialogContent == null) {
        break missingId;
      }

      id = R.id.ch_spaceDialogButtonMargin;
      Space chSpaceDialogButtonMargin = ViewBindings.findChildViewById(rootView, id);
      if (chSpaceDialogButtonMargin == null) {
        break missingId;
      }

      id = R.id.ch_textDialogTitle;
      ChTextView chTextDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextDialogTitle == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces as ClassCastException only after all
      // four children are found.
      return new ChDialogBaseBinding((ChFrameLayout) rootView, chLayoutDialogButtonFrame,
          chLayoutDialogContent, chSpaceDialogButtonMargin, chTextDialogTitle);
    }
    // id holds the id that just failed, turned into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
