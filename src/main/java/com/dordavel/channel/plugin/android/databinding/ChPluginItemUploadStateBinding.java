/*
 * Binds the upload state item layout: a ChConstraintLayout root with nine required descendants
 * covering a thumbnail, file name, waiting-queue text, progress bar, cancel and retry buttons, and
 * message-holder bubble, container and tail padding views. bind resolves them one by one by ID,
 * checking each for null before moving to the next, and builds the binding only when all nine are
 * present. Any gap sends control to a single error path that reports the first missing ID. The two
 * inflate methods create the view tree and hand its root to bind.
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
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.base.ChProgressBar;
import io.channel.plugin.android.view.base.ChView;
import io.channel.plugin.android.view.round_corner.ChRoundCornerLayout;

public final class ChPluginItemUploadStateBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChImageView chButtonFileUploadCancel;

  @NonNull
  public final ChImageView chButtonFileUploadRetry;

  @NonNull
  public final ChLinearLayout chDummyMessageHolderContainer;

  @NonNull
  public final ChImageView chImageFileUploadThumbnail;

  @NonNull
  public final ChProgressBar chProgressFileUpload;

  @NonNull
  public final ChTextView chTextFileUploadFileName;

  @NonNull
  public final ChTextView chTextFileUploadWaitingQueue;

  @NonNull
  public final ChRoundCornerLayout chViewMessageHolderBubble;

  @NonNull
  public final ChView chViewMessageHolderTailPadding;

  private ChPluginItemUploadStateBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chButtonFileUploadCancel, @NonNull ChImageView chButtonFileUploadRetry,
      @NonNull ChLinearLayout chDummyMessageHolderContainer,
      @NonNull ChImageView chImageFileUploadThumbnail,
      @NonNull ChProgressBar chProgressFileUpload, @NonNull ChTextView chTextFileUploadFileName,
      @NonNull ChTextView chTextFileUploadWaitingQueue,
      @NonNull ChRoundCornerLayout chViewMessageHolderBubble,
      @NonNull ChView chViewMessageHolderTailPadding) {
    this.rootView = rootView;
    this.chButtonFileUploadCancel = chButtonFileUploadCancel;
    this.chButtonFileUploadRetry = chButtonFileUploadRetry;
    this.chDummyMessageHolderContainer = chDummyMessageHolderContainer;
    this.chImageFileUploadThumbnail = chImageFileUploadThumbnail;
    this.chProgressFileUpload = chProgressFileUpload;
    this.chTextFileUploadFileName = chTextFileUploadFileName;
    this.chTextFileUploadWaitingQueue = chTextFileUploadWaitingQueue;
    this.chViewMessageHolderBubble = chViewMessageHolderBubble;
    this.chViewMessageHolderTailPadding = chViewMessageHolderTailPadding;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemUploadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemUploadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the inflater use the parent's layout parameters while leaving attachment
    // to the explicit addView below; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.ch_plugin_item_upload_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share one path, so a layout missing any of the nine views fails here
    // the same way as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ChPluginItemUploadStateBinding bind(@NonNull View rootView) {

    // Missing identifiers
    int id;
    // Each lookup below overwrites id before searching, so a break leaves id at the ID that
    // failed; for example, if the thumbnail is missing, cancel, retry and container have already
    // been found and the thumbnail's ID is the one reported.
    missingId: {
      id = R.id.ch_buttonFileUploadCancel;
      // findChildViewById searches the root's descendants and returns null when no view carries
      // the ID; the target type comes from the assignment, so a view of another class under this
      // ID fails with ClassCastException rather than null.
      ChImageView chButtonFileUploadCancel = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFileUploadCancel == null) {
        break missingId;
      }

      id = R.id.ch_buttonFileUploadRetry;
      ChImageView chButtonFileUploadRetry = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFileUploadRetry == null) {
        break missingId;
      }

      id = R.id.ch_dummyMessageHolderContainer;
      ChLinearLayout chDummyMessageHolderContainer = ViewBindings.findChildViewById(rootView, id);
      if (chDummyMessageHolderContainer == null) {
        break missingId;
      }

      id = R.id.ch_imageFileUploadThumbnail;
      ChImageView chImageFileUploadThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (chImageFileUploadThumbnail == null) {
        break missingId;
      }

      // The progress bar is required like the rest; the binding offers no optional views, so every
      // field is non-null once bind returns.
      id = R.id.ch_progressFileUpload;
      ChProgressBar chProgressFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (chProgressFileUpload == null) {
        break missingId;
      }

      id = R.id.ch_textFileUploadFileName;
      ChTextView chTextFileUploadFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileUploadFileName == null) {
        break missingId;
      }

      id = R.id.ch_textFileUploadWaitingQueue;
      ChTextView chTextFileUploadWaitingQueue = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileUploadWaitingQueue == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderBubble;
      ChRoundCornerLayout chViewMessageHolderBubble = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderBubble == null) {
        break missingId;
      }

      id = R.id.ch_viewMessageHolderTailPadding;
      ChView chViewMessageHolderTailPadding = ViewBindings.findChildViewById(rootView, id);
      if (chViewMessageHolderTailPadding == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root cast throws ClassCastException if the layout's root
      // is not a ChConstraintLayout.
      return new ChPluginItemUploadStateBinding((ChConstraintLayout) rootView,
          chButtonFileUploadCancel, chButtonFileUploadRetry, chDummyMessageHolderContainer,
          chImageFileUploadThumbnail, chProgressFileUpload, chTextFileUploadFileName,
          chTextFileUploadWaitingQueue, chViewMessageHolderBubble, chViewMessageHolderTailPadding);
    }
    // getResourceName yields the full package-qualified name of the failed ID, which is appended
    // to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
