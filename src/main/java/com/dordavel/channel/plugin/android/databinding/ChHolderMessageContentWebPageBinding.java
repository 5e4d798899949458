/*
 * Binds the web-page preview layout of a message to typed view references. The inflate overloads
 * turn the layout resource into a root view and hand it to bind. bind looks up seven child views
 * by ID in a fixed order and builds the object only if every lookup succeeds. A finished instance
 * therefore holds eight non-null public view fields, one of which is the root itself. It keeps no
 * other state, so callers just read the fields and use getRoot to place the view.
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
import com.dordavel.channel.plugin.android.view.media_thumbnail.WebPageMediaThumbnailView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChHolderMessageContentWebPageBinding implements ViewBinding {
  /**
   * Top-level view of the layout. bind casts the passed view to this type, so a root of another
   * class fails at that cast.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChImageView chIconMessageWebPagePublisher;

  @NonNull
  public final ChLinearLayout chLayoutMessageWebPageMeta;

  @NonNull
  public final ChLinearLayout chLayoutMessageWebPagePublisher;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an ID lookup, so it
   * can never be reported as missing.
   */
  @NonNull
  public final ChConstraintLayout chRootMessageWebPage;

  @NonNull
  public final ChTextView chTextMessageWebPageDescription;

  @NonNull
  public final ChTextView chTextMessageWebPagePublisher;

  @NonNull
  public final ChTextView chTextMessageWebPageTitle;

  @NonNull
  public final WebPageMediaThumbnailView chThumbnailMessageWebPage;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ChHolderMessageContentWebPageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chIconMessageWebPagePublisher,
      @NonNull ChLinearLayout chLayoutMessageWebPageMeta,
      @NonNull ChLinearLayout chLayoutMessageWebPagePublisher,
      @NonNull ChConstraintLayout chRootMessageWebPage, @NonNull ChTextView chTextMessageWebPageDescription,
      @NonNull ChTextView chTextMessageWebPagePublisher,
      @NonNull ChTextView chTextMessageWebPageTitle,
      @NonNull WebPageMediaThumbnailView chThumbnailMessageWebPage) {
    this.rootView = rootView;
    this.chIconMessageWebPagePublisher = chIconMessageWebPagePublisher;
    this.chLayoutMessageWebPageMeta = chLayoutMessageWebPageMeta;
    this.chLayoutMessageWebPagePublisher = chLayoutMessageWebPagePublisher;
    this.chRootMessageWebPage = chRootMessageWebPage;
    this.chTextMessageWebPageDescription = chTextMessageWebPageDescription;
    this.chTextMessageWebPagePublisher = chTextMessageWebPagePublisher;
    this.chTextMessageWebPageTitle = chTextMessageWebPageTitle;
    this.chThumbnailMessageWebPage = chThumbnailMessageWebPage;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderMessageContentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderMessageContentWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is false. Attaching is done separately below, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ch_holder_message_content_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderMessageContentWebPageBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view just searched for. Only
      // the first missing view in this order is reported.
      id = R.id.ch_iconMessageWebPagePublisher;
      ChImageView chIconMessageWebPagePublisher = ViewBindings.findChildViewById(rootView, id);
      if (chIconMessageWebPagePublisher == null) {
        break missingId;
      }

      id = R.id.ch_layoutMessageWebPageMeta;
      ChLinearLayout chLayoutMessageWebPageMeta = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageWebPageMeta == null) {
        break missingId;
      }

      id = R.id.ch_layoutMessageWebPagePublisher;
      ChLinearLayout chLayoutMessageWebPagePublisher = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutMessageWebPagePublisher == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. The cast throws ClassCastException if
      // the root is not a ChConstraintLayout.
      ChConstraintLayout chRootMessageWebPage = (ChConstraintLayout) rootView;

      id = R.id.ch_textMessageWebPageDescription;
      ChTextView chTextMessageWebPageDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageWebPageDescription == null) {
        break missingId;
      }

      id = R.id.ch_textMessageWebPagePublisher;
      ChTextView chTextMessageWebPagePublisher = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageWebPagePublisher == null) {
        break missingId;
      }

      id = R.id.ch_textMessageWebPageTitle;
      ChTextView chTextMessageWebPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextMessageWebPageTitle == null) {
        break missingId;
      }

      id = R.id.ch_thumbnailMessageWebPage;
      WebPageMediaThumbnailView chThumbnailMessageWebPage = ViewBindings.findChildViewById(rootView, id);
      if (chThumbnailMessageWebPage == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is cast again and passed both
      // as rootView and as chRootMessageWebPage.
      return new ChHolderMessageContentWebPageBinding((ChConstraintLayout) rootView, chIconMessageWebPagePublisher, chLayoutMessageWebPageMeta, chLayoutMessageWebPagePublisher, chRootMessageWebPage, chTextMessageWebPageDescription, chTextMessageWebPagePublisher, chTextMessageWebPageTitle, chThumbnailMessageWebPage);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence is reported as a NullPointerException at bind time, so no half-filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
