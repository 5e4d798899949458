/*
 * Binds a reaction summary layout: three reaction image slots and a count text inside a
 * ChBorderLayout root. inflate creates the layout and passes it to bind, or bind is used on an
 * existing view. bind checks the four ids in order, throws a NullPointerException with the name of
 * the first one missing, and otherwise casts the root and stores every view in a final field.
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

import io.channel.plugin.android.view.base.ChImageView;

public final class ChHolderMessageContentReactionsBinding implements ViewBinding {
  /**
   * The declared type matches the cast in bind, so a root that is not a ChBorderLayout makes bind
   * throw ClassCastException.
   */
  @NonNull
  private final ChBorderLayout rootView;

  /**
   * The three image slots are fixed fields. bind requires each one, so the layout must declare all
   * three ids plus the count text.
   */
  @NonNull
  public final ChImageView chImageMessageReaction1;

  @NonNull
  public final ChImageView chImageMessageReaction2;

  @NonNull
  public final ChImageView chImageMessageReaction3;

  @NonNull
  public final ChTextView chTextMessageReactionsCount;

  private ChHolderMessageContentReactionsBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChImageView chImageMessageReaction1, @NonNull ChImageView chImageMessageReaction2,
      @NonNull ChImageView chImageMessageReaction3,
      @NonNull ChTextView chTextMessageReactionsCount) {
    this.rootView = rootView;
    this.chImageMessageReaction1 = chImageMessageReaction1;
    this.chImageMessageReaction2 = chImageMessageReaction2;
    this.chImageMessageReaction3 = chImageMessageReaction3;
    this.chTextMessageReactionsCount = chTextMessageReactionsCount;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderMessageContentReactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderMessageContentReactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is handled separately so that the
    // returned root is the reaction layout itself.
    View root = inflater.inflate(R.layout.ch_holder_message_content_reactions, parent, false);
    // Calling addView requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderMessageContentReactionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With lookups in slot order, a layout missing ch_imageMessageReaction2 and the count text
    // reports ch_imageMessageReaction2, since id is reassigned only when the next lookup begins.
    missingId: {
      id = R.id.ch_imageMessageReaction1;
      ChImageView chImageMessageReaction1 = ViewBindings.findChildViewById(rootView, id);
      if (chImageMessageReaction1 == null) {
        break missingId;
      }

      id = R.id.ch_imageMessageReaction2;
      ChImageView chImageMessageReaction2 = ViewBindings.findChildViewById(rootView, id);
      if (chImageMessageReaction2 == null) {
        break missingId;
      }

      id = R.id.ch_imageMessageReaction3;
      ChImageView chImageMessageReaction3 = ViewBindings.findChildViewById(rootView, id);
      if (chImageMessageReaction3 == null) {
        break missingId;
      }

      id = R.id.ch_textMessageReactionsCount;
      ChTextView chTextMessageReactionsCount = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageReactionsCount == null) {
        break missingId;
      }

      // All four views were found. The root cast is the final step before the binding is built.
      return new ChHolderMessageContentReactionsBinding((ChBorderLayout) rootView,
          chImageMessageReaction1, chImageMessageReaction2, chImageMessageReaction3,
          chTextMessageReactionsCount);
    }
    // The numeric id left in id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
