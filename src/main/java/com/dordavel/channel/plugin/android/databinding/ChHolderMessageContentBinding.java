/*
 * Binds the shared message content views (attachments, giant emoji text, reactions and web page
 * preview) that are inflated straight into a caller-supplied parent. Because the content is added
 * to the parent, the parent itself becomes the binding's root, and bind searches it for four
 * required ids. Only the two-argument inflate exists, since a parent is always needed to receive
 * the content.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.chat.view.attachment.AttachmentsLayout;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.GiantEmojiTextView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.ReactionsView;
import com.dordavel.channel.plugin.android.activity.chat.view.viewholder.WebPageContentView;

public final class ChHolderMessageContentBinding implements ViewBinding {
  /**
   * A plain View rather than a layout subclass, because the root is whatever parent the caller
   * passed and bind does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AttachmentsLayout chViewMessageContentAttachments;

  @NonNull
  public final GiantEmojiTextView chViewMessageContentGiantEmoji;

  @NonNull
  public final ReactionsView chViewMessageContentReactions;

  @NonNull
  public final WebPageContentView chViewMessageContentWebPage;

  private ChHolderMessageContentBinding(@NonNull View rootView,
      @NonNull AttachmentsLayout chViewMessageContentAttachments,
      @NonNull GiantEmojiTextView chViewMessageContentGiantEmoji,
      @NonNull ReactionsView chViewMessageContentReactions,
      @NonNull WebPageContentView chViewMessageContentWebPage) {
    this.rootView = rootView;
    this.chViewMessageContentAttachments = chViewMessageContentAttachments;
    this.chViewMessageContentGiantEmoji = chViewMessageContentGiantEmoji;
    this.chViewMessageContentReactions = chViewMessageContentReactions;
    this.chViewMessageContentWebPage = chViewMessageContentWebPage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with the message
    // "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because the binding is built on parent directly.
    inflater.inflate(R.layout.ch_holder_message_content, parent);
    // The lookups in bind therefore run against parent, which must now contain all four content
    // views.
    return bind(parent);
  }

  @NonNull
  public static ChHolderMessageContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id currently being searched for, so a break leaves it pointing at the
    // first view not found in parent.
    missingId: {
      id = R.id.ch_viewMessageContentAttachments;
      AttachmentsLayout chViewMessageContentAttachments = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageContentAttachments == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageContentGiantEmoji;
      GiantEmojiTextView chViewMessageContentGiantEmoji = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageContentGiantEmoji == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageContentReactions;
      ReactionsView chViewMessageContentReactions = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageContentReactions == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageContentWebPage;
      WebPageContentView chViewMessageContentWebPage = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageContentWebPage == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View as long as the four ids resolve beneath it.
      return new ChHolderMessageContentBinding(rootView, chViewMessageContentAttachments,
          chViewMessageContentGiantEmoji, chViewMessageContentReactions, chViewMessageContentWebPage);
    }
    // The missing id is reported by name through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
