/*
 * Binds the push bubble popup layout to typed fields: the close button, content card, form,
 * containers, bubble view and the root itself. inflate creates the tree from the layout resource
 * and passes its root to bind. bind resolves six views by ID in declaration order and reuses the
 * root for the gradient field. The binding is built only when every lookup succeeds; the first
 * null lookup ends the search and raises an exception that names that ID.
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

import io.channel.plugin.android.presentation.common.message.view.BubbleView;
import io.channel.plugin.android.presentation.common.message.view.FormView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewPushBubbleBinding implements ViewBinding {
  /**
   * Same object as chLayoutPopupGradient, since bind assigns that field from the root without a
   * lookup.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChFrameLayout chButtonPopUpClose;

  @NonNull
  public final ChCardView chCardBubblePopupContents;

  @NonNull
  public final FormView chFormBubblePopup;

  @NonNull
  public final ChConstraintLayout chLayoutBubblePopupContainer;

  @NonNull
  public final ChCardView chLayoutBubblePopupForm;

  /**
   * Not looked up by ID: bind casts rootView itself, so this field and getRoot return the same
   * view.
   */
  @NonNull
  public final ChFrameLayout chLayoutPopupGradient;

  @NonNull
  public final ChLinearLayout chRootBubblePopup;

  @NonNull
  public final BubbleView chViewBubblePopup;

  private ChPluginViewPushBubbleBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chButtonPopUpClose, @NonNull ChCardView chCardBubblePopupContents,
      @NonNull FormView chFormBubblePopup,
      @NonNull ChConstraintLayout chLayoutBubblePopupContainer,
      @NonNull ChCardView chLayoutBubblePopupForm, @NonNull ChFrameLayout chLayoutPopupGradient,
      @NonNull ChLinearLayout chRootBubblePopup, @NonNull BubbleView chViewBubblePopup) {
    this.rootView = rootView;
    this.chButtonPopUpClose = chButtonPopUpClose;
    this.chCardBubblePopupContents = chCardBubblePopupContents;
    this.chFormBubblePopup = chFormBubblePopup;
    this.chLayoutBubblePopupContainer = chLayoutBubblePopupContainer;
    this.chLayoutBubblePopupForm = chLayoutBubblePopupForm;
    this.chLayoutPopupGradient = chLayoutPopupGradient;
    this.chRootBubblePopup = chRootBubblePopup;
    this.chViewBubblePopup = chViewBubblePopup;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewPushBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout parameters without attaching, so root is the layout's own
   * top view; attaching afterwards needs parent to be non-null.
   */
  @NonNull
  public static ChPluginViewPushBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_push_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewPushBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: close button, contents card, form, container, form card, root
    // popup, bubble view. The first null breaks out with id still set to that view's ID.
    missingId: {
      id = R.id.ch_buttonPopUpClose;
      ChFrameLayout chButtonPopUpClose = (ChFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chButtonPopUpClose == null) {
        break missingId;
      }

      id = R.id.ch_cardBubblePopupContents;
      ChCardView chCardBubblePopupContents =
          (ChCardView) ViewBindings.findChildViewById(rootView, id);
      if (chCardBubblePopupContents == null) {
        break missingId;
      }

      id = R.id.ch_formBubblePopup;
      FormView chFormBubblePopup = (FormView) ViewBindings.findChildViewById(rootView, id);
      if (chFormBubblePopup == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubblePopupContainer;
      ChConstraintLayout chLayoutBubblePopupContainer =
          (ChConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubblePopupContainer == null) {
        break missingId;
      }

      id = R.id.ch_layoutBubblePopupForm;
      ChCardView chLayoutBubblePopupForm = (ChCardView) ViewBindings.findChildViewById(rootView, id);
      if (chLayoutBubblePopupForm == null) {
        break missingId;
      }

      // The gradient frame is the root, so no ID is assigned and id keeps
      // R.id.ch_layoutBubblePopupForm at this point. A later failure still overwrites id before
      // its own lookup, so the message stays accurate.
      ChFrameLayout chLayoutPopupGradient = (ChFrameLayout) rootView;

      id = R.id.ch_rootBubblePopup;
      ChLinearLayout chRootBubblePopup = (ChLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chRootBubblePopup == null) {
        break missingId;
      }

      id = R.id.ch_viewBubblePopup;
      BubbleView chViewBubblePopup = (BubbleView) ViewBindings.findChildViewById(rootView, id);
      if (chViewBubblePopup == null) {
        break missingId;
      }

      // rootView is cast to ChFrameLayout twice, once above for the gradient field and once here
      // for the root field; both casts yield the same reference.
      return new ChPluginViewPushBubbleBinding((ChFrameLayout) rootView, chButtonPopUpClose,
          chCardBubblePopupContents, chFormBubblePopup, chLayoutBubblePopupContainer,
          chLayoutBubblePopupForm, chLayoutPopupGradient, chRootBubblePopup, chViewBubblePopup);
    }
    // getResourceName converts the saved ID into a resource name, so the message points at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
