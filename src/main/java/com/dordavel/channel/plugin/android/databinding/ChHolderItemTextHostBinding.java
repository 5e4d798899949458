/*
 * Binds the host-side text message item: the bubble, message text, delete label, link buttons, a
 * translation view, an Alf reference label, content containers and toggle, and a ConstraintLayout
 * barrier, each as a public final field. inflate builds the layout and hands the view to bind.
 * bind looks up ten ids in a fixed order, throws a NullPointerException naming the first one that
 * is absent, and otherwise casts the root to ChConstraintLayout and builds the binding. Every
 * field is assigned once in the private constructor, so a binding keeps referring to the view tree
 * it was made from.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.feature.chat.view.TranslationView;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChRoundCornerLayout;

public final class ChHolderItemTextHostBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ChConstraintLayout type
   * rather than View.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  /**
   * A Barrier draws nothing, but bind still treats it as required. Dropping its id from the layout
   * makes bind throw just as a missing visible view would.
   */
  @NonNull
  public final Barrier chBarrierMessageHolderContents;

  /**
   * Held next to the two Alf reference containers and the label. bind requires each of them, so
   * the layout must declare all four ids together.
   */
  @NonNull
  public final BezierButton chButtonToggleExpandAlfReference;

  @NonNull
  public final ChLinearLayout chLayoutAlfReferenceContentContainer;

  @NonNull
  public final ChLinearLayout chLayoutAlfReferenceLabelContainer;

  @NonNull
  public final ChLinearLayout chLayoutMessageHolderLinkButtons;

  @NonNull
  public final ChTextView chTextAlfReferenceLabel;

  @NonNull
  public final TextMessageView chTextMessageHolder;

  @NonNull
  public final ChTextView chTextMessageHolderDelete;

  @NonNull
  public final ChRoundCornerLayout chViewMessageHolderBubble;

  /**
   * Typed as TranslationView from a separate package. The cast inside findChildViewById needs the
   * layout's view at this id to be that class or a subclass.
   */
  @NonNull
  public final TranslationView chViewMessageHolderHostTranslation;

  private ChHolderItemTextHostBinding(@NonNull ChConstraintLayout rootView,
      @NonNull Barrier chBarrierMessageHolderContents,
      @NonNull BezierButton chButtonToggleExpandAlfReference,
      @NonNull ChLinearLayout chLayoutAlfReferenceContentContainer,
      @NonNull ChLinearLayout chLayoutAlfReferenceLabelContainer,
      @NonNull ChLinearLayout chLayoutMessageHolderLinkButtons,
      @NonNull ChTextView chTextAlfReferenceLabel, @NonNull TextMessageView chTextMessageHolder,
      @NonNull ChTextView chTextMessageHolderDelete,
      @NonNull ChRoundCornerLayout chViewMessageHolderBubble,
      @NonNull TranslationView chViewMessageHolderHostTranslation) {
    this.rootView = rootView;
    this.chBarrierMessageHolderContents = chBarrierMessageHolderContents;
    this.chButtonToggleExpandAlfReference = chButtonToggleExpandAlfReference;
    this.chLayoutAlfReferenceContentContainer = chLayoutAlfReferenceContentContainer;
    this.chLayoutAlfReferenceLabelContainer = chLayoutAlfReferenceLabelContainer;
    this.chLayoutMessageHolderLinkButtons = chLayoutMessageHolderLinkButtons;
    this.chTextAlfReferenceLabel = chTextAlfReferenceLabel;
    this.chTextMessageHolder = chTextMessageHolder;
    this.chTextMessageHolderDelete = chTextMessageHolderDelete;
    this.chViewMessageHolderBubble = chViewMessageHolderBubble;
    this.chViewMessageHolderHostTranslation = chViewMessageHolderHostTranslation;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemTextHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the item gets neither container layout params nor attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemTextHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated view comes back as the layout's own root
    // and not the parent. That root is what bind then casts.
    View root = inflater.inflate(R.layout.ch_holder_item_text_host, parent, false);
    // addView is called on parent, so true for attachToParent is valid only with a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemTextHostBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id takes the value of the view about to be searched for, so the failure
    // message reports the first missing view in this order. For example, if both
    // ch_textMessageHolder and ch_viewMessageHolderBubble are absent, the message names
    // ch_textMessageHolder because it is checked first.
    missingId: {
      id = R.id.ch_barrierMessageHolderContents;
      Barrier chBarrierMessageHolderContents = ViewBindings.findChildViewById(rootView, id);
      if (chBarrierMessageHolderContents == null) {
        break missingId;
      }

      id = R.id.ch_buttonToggleExpandAlfReference;
      BezierButton chButtonToggleExpandAlfReference = ViewBindings.findChildViewById(rootView, id);
      if (chButtonToggleExpandAlfReference == null) {
        break missingId;
      }

      id = R.id.ch_layoutAlfReferenceContentContainer;
      ChLinearLayout chLayoutAlfReferenceContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAlfReferenceContentContainer == null) {
        break missingId;
      }

      id = R.id.ch_layoutAlfReferenceLabelContainer;
      ChLinearLayout chLayoutAlfReferenceLabelContainer = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAlfReferenceLabelContainer == null) {
        break missingId;
      }

      id = R.id.ch_layoutMessageHolderLinkButtons;
      ChLinearLayout chLayoutMessageHolderLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageHolderLinkButtons == null) {
        break missingId;
      }

      id = R.id.ch_textAlfReferenceLabel;
      ChTextView chTextAlfReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceLabel == null) {
        break missingId;
      }

      id = R.id.ch_textMessageHolder;
      TextMessageView chTextMessageHolder = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageHolder == null) {
        break missingId;
      }

      id = R.id.ch_textMessageHolderDelete;
      ChTextView chTextMessageHolderDelete = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageHolderDelete == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderBubble;
      ChRoundCornerLayout chViewMessageHolderBubble = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderBubble == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderHostTranslation;
      TranslationView chViewMessageHolderHostTranslation = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderHostTranslation == null) {
        break missingId;
      }

      // The cast happens only after all ten lookups succeed. A root of a different class therefore
      // throws ClassCastException, not the missing-view NullPointerException.
      return new ChHolderItemTextHostBinding((ChConstraintLayout) rootView,
          chBarrierMessageHolderContents, chButtonToggleExpandAlfReference,
          chLayoutAlfReferenceContentContainer, chLayoutAlfReferenceLabelContainer,
          chLayoutMessageHolderLinkButtons, chTextAlfReferenceLabel, chTextMessageHolder,
          chTextMessageHolderDelete, chViewMessageHolderBubble, chViewMessageHolderHostTranslation);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message shows
    // a readable id and not an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
