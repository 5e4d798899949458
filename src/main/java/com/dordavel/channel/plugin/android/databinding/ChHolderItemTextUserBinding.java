/*
 * Binds the user-side text message item: the bubble, message text, delete label, link buttons and
 * a ConstraintLayout barrier. Unlike the host item, it has no translation or reference views. Both
 * inflate overloads build the view from the layout resource and pass it to bind. bind checks five
 * ids in turn, stops at the first absent one and throws a NullPointerException with its name, or
 * casts the root and fills the final fields through the private constructor.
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
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChRoundCornerLayout;

public final class ChHolderItemTextUserBinding implements ViewBinding {
  /**
   * getRoot returns this as ChConstraintLayout, which works only because bind casts the incoming
   * view to that type.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  /**
   * Required like every other field. A layout variant without this barrier id cannot be bound with
   * this class.
   */
  @NonNull
  public final Barrier chBarrierMessageHolderContents;

  @NonNull
  public final ChLinearLayout chLayoutMessageHolderLinkButtons;

  @NonNull
  public final TextMessageView chTextMessageHolder;

  @NonNull
  public final ChTextView chTextMessageHolderDelete;

  @NonNull
  public final ChRoundCornerLayout chViewMessageHolderBubble;

  private ChHolderItemTextUserBinding(@NonNull ChConstraintLayout rootView,
      @NonNull Barrier chBarrierMessageHolderContents,
      @NonNull ChLinearLayout chLayoutMessageHolderLinkButtons,
      @NonNull TextMessageView chTextMessageHolder, @NonNull ChTextView chTextMessageHolderDelete,
      @NonNull ChRoundCornerLayout chViewMessageHolderBubble) {
    this.rootView = rootView;
    this.chBarrierMessageHolderContents = chBarrierMessageHolderContents;
    this.chLayoutMessageHolderLinkButtons = chLayoutMessageHolderLinkButtons;
    this.chTextMessageHolder = chTextMessageHolder;
    this.chTextMessageHolderDelete = chTextMessageHolderDelete;
    this.chViewMessageHolderBubble = chViewMessageHolderBubble;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemTextUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemTextUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.ch_holder_item_text_user, parent, false);
    // The view is attached only when asked, through parent.addView, which needs parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemTextUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a shared failure exit. Each null result breaks out with id still
    // naming the view just searched for, so the ids checked earlier are known to be present.
    missingId: {
      id = R.id.ch_barrierMessageHolderContents;
      Barrier chBarrierMessageHolderContents = ViewBindings.findChildViewById(rootView, id);
      if (chBarrierMessageHolderContents == null) {
        break missingId;
      }

      id = R.id.ch_layoutMessageHolderLinkButtons;
      ChLinearLayout chLayoutMessageHolderLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageHolderLinkButtons == null) {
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

      // Reached only when all five lookups return views. The cast to ChConstraintLayout is the
      // last check and throws ClassCastException for any other root class.
      return new ChHolderItemTextUserBinding((ChConstraintLayout) rootView,
          chBarrierMessageHolderContents, chLayoutMessageHolderLinkButtons, chTextMessageHolder,
          chTextMessageHolderDelete, chViewMessageHolderBubble);
    }
    // Turns the failing integer id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
