/*
 * Binds the user-message row layout to typed references: the resend button, two plain views, the
 * contents container, the date text and the message text view. inflate creates the root from the
 * layout resource and always goes through bind. bind checks six children by ID, one after another,
 * and stops at the first that is absent. A binding object exists only when all six were found, so
 * its public fields are never null. No state is held beyond these references.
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
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.UserMessageTextView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChView;

public final class ChHolderUserMessageBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot. It is cast from the bound view, so the layout's
   * top element must be a ChConstraintLayout.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChImageView chButtonMessageHolderResend;

  @NonNull
  public final ChView chDummyMessageHolderContainer;

  @NonNull
  public final ChLinearLayout chLayoutMessageHolderContents;

  @NonNull
  public final ChTextView chTextMessageHolderDate;

  @NonNull
  public final ChView chViewMessageHolderTailPadding;

  @NonNull
  public final UserMessageTextView chViewMessageHolderText;

  /**
   * Private and reachable only from bind, after each child has been verified.
   */
  private ChHolderUserMessageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chButtonMessageHolderResend,
      @NonNull ChView chDummyMessageHolderContainer,
      @NonNull ChLinearLayout chLayoutMessageHolderContents,
      @NonNull ChTextView chTextMessageHolderDate, @NonNull ChView chViewMessageHolderTailPadding,
      @NonNull UserMessageTextView chViewMessageHolderText) {
    this.rootView = rootView;
    this.chButtonMessageHolderResend = chButtonMessageHolderResend;
    this.chDummyMessageHolderContainer = chDummyMessageHolderContainer;
    this.chLayoutMessageHolderContents = chLayoutMessageHolderContents;
    this.chTextMessageHolderDate = chTextMessageHolderDate;
    this.chViewMessageHolderTailPadding = chViewMessageHolderTailPadding;
    this.chViewMessageHolderText = chViewMessageHolderText;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row itself. When attachToParent is
    // true, the row is then added to the parent explicitly.
    View root = inflater.inflate(R.layout.ch_holder_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderUserMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing, which the code after the block turns into the message.
    missingId: {
      // Lookups run in the order of the fields, so adding a view means adding an id assignment, a
      // lookup and a null check in the same pattern.
      id = R.id.ch_buttonMessageHolderResend;
      ChImageView chButtonMessageHolderResend = ViewBindings.findChildViewById(rootView, id);
      if (chButtonMessageHolderResend == null) {
        break missingId;
      }

      id = R.id.ch_dummyMessageHolderContainer;
      ChView chDummyMessageHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chDummyMessageHolderContainer == null) {
        break missingId;
      }

      id = R.id.ch_layoutMessageHolderContents;
      ChLinearLayout chLayoutMessageHolderContents = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageHolderContents == null) {
        break missingId;
      }

      id = R.id.ch_textMessageHolderDate;
      ChTextView chTextMessageHolderDate = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageHolderDate == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderTailPadding;
      ChView chViewMessageHolderTailPadding = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderTailPadding == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderText;
      UserMessageTextView chViewMessageHolderText = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderText == null) {
        break missingId;
      }

      // Only reached when every check above passed. A root of the wrong class throws here, at the
      // cast.
      return new ChHolderUserMessageBinding((ChConstraintLayout) rootView, chButtonMessageHolderResend, chDummyMessageHolderContainer, chLayoutMessageHolderContents, chTextMessageHolderDate, chViewMessageHolderTailPadding, chViewMessageHolderText);
    }
    // Converts the integer ID into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
