/*
 * Binds the bubble form layout: inflate builds the views from R.layout.ch_view_bubble_form and
 * passes the root to bind, which looks up seven child views by ID and hands them with the root to
 * the private constructor. Only bind calls that constructor, and only after every lookup succeeds,
 * so a returned binding never holds a null view. The first child that cannot be found stops
 * binding with a NullPointerException naming its ID, and the root must itself be a
 * ChConstraintLayout or the cast in bind fails.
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
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewBubbleFormBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChTextView chBadgeBubbleFormAlert;

  @NonNull
  public final ChBorderLayout chBadgeBubbleFormUnread;

  @NonNull
  public final ChCardView chCardBubbleForm;

  @NonNull
  public final ChImageView chImageBubbleForm;

  @NonNull
  public final ChFrameLayout chLayoutBubbleFormBadge;

  @NonNull
  public final ChTextView chTextBubbleFormDescription;

  @NonNull
  public final ChTextView chTextBubbleFormTitle;

  /**
   * Reached only from bind once all seven views are found, so each argument here is non-null.
   */
  private ChViewBubbleFormBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChTextView chBadgeBubbleFormAlert, @NonNull ChBorderLayout chBadgeBubbleFormUnread,
      @NonNull ChCardView chCardBubbleForm, @NonNull ChImageView chImageBubbleForm,
      @NonNull ChFrameLayout chLayoutBubbleFormBadge,
      @NonNull ChTextView chTextBubbleFormDescription,
      @NonNull ChTextView chTextBubbleFormTitle) {
    this.rootView = rootView;
    this.chBadgeBubbleFormAlert = chBadgeBubbleFormAlert;
    this.chBadgeBubbleFormUnread = chBadgeBubbleFormUnread;
    this.chCardBubbleForm = chCardBubbleForm;
    this.chImageBubbleForm = chImageBubbleForm;
    this.chLayoutBubbleFormBadge = chLayoutBubbleFormBadge;
    this.chTextBubbleFormDescription = chTextBubbleFormDescription;
    this.chTextBubbleFormTitle = chTextBubbleFormTitle;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBubbleFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated with no parent to build layout params from and
    // is left detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBubbleFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true returns the parent instead of the
    // layout root, which bind needs; the parent is still passed so its layout params apply, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.ch_view_bubble_form, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBubbleFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is set before every lookup so that, when a break leaves the block, it still holds the
      // ID that failed; e.g. if both badges are found but ch_cardBubbleForm is not, id is
      // R.id.ch_cardBubbleForm at the break.
      id = R.id.ch_badgeBubbleFormAlert;
      ChTextView chBadgeBubbleFormAlert = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleFormAlert == null) {
        break missingId;
      }

      id = R.id.ch_badgeBubbleFormUnread;
      ChBorderLayout chBadgeBubbleFormUnread = ViewBindings.findChildViewById(rootView, id);
      if (chBadgeBubbleFormUnread == null) {
        break missingId;
      }

      id = R.id.ch_cardBubbleForm;
      ChCardView chCardBubbleForm = ViewBindings.findChildViewById(rootView, id);
      if (chCardBubbleForm == null) {
        break missingId;
      }

      id = R.id.ch_imageBubbleForm;
      ChImageView chImageBubbleForm = ViewBindings.findChildViewById(rootView, id);
      if (chImageBubbleForm == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubbleFormBadge;
      ChFrameLayout chLayoutBubbleFormBadge = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubbleFormBadge == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleFormDescription;
      ChTextView chTextBubbleFormDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFormDescription == null) {
        break missingId;
      }

      id = R.id.ch_textBubbleFormTitle;
      ChTextView chTextBubbleFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextBubbleFormTitle == null) {
        break missingId;
      }

      return new ChViewBubbleFormBinding((ChConstraintLayout) rootView, chBadgeBubbleFormAlert,
          chBadgeBubbleFormUnread, chCardBubbleForm, chImageBubbleForm, chLayoutBubbleFormBadge,
          chTextBubbleFormDescription, chTextBubbleFormTitle);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the
    // absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
