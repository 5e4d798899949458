/*
 * Binds a file attachment row: an icon plus name and info texts inside a bordered root. inflate
 * creates the views from the layout resource and forwards the root to bind. bind resolves the
 * three children by ID and either returns a filled holder or throws naming the first missing
 * child.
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

/**
 * ViewBinding class for R.layout.ch_holder_item_file_attachment.
 */
public final class ChHolderItemFileAttachmentBinding implements ViewBinding {
  /**
   * Bordered root of the row, returned by getRoot and searched by bind.
   */
  @NonNull
  private final ChBorderLayout rootView;

  
  /**
   * All three children are non-null, because bind throws before the constructor runs if any is
   * absent.
   */
  @NonNull
  public final ChImageView chIconFileAttachment;

  @NonNull
  public final ChTextView chTextFileAttachmentInfo;

  @NonNull
  public final ChTextView chTextFileAttachmentName;

  /**
   * Private, so every instance comes from bind.
   */
  private ChHolderItemFileAttachmentBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChImageView chIconFileAttachment, @NonNull ChTextView chTextFileAttachmentInfo,
      @NonNull ChTextView chTextFileAttachmentName) {
    this.rootView = rootView;
    this.chIconFileAttachment = chIconFileAttachment;
    this.chTextFileAttachmentInfo = chTextFileAttachmentInfo;
    this.chTextFileAttachmentName = chTextFileAttachmentName;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so nothing is attached and no container layout parameters are generated.
   */
  @NonNull
  public static ChHolderItemFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.ch_holder_item_file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemFileAttachmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // Checked first, so if both the icon and the info text are missing, the error names only the
      // icon.
      id = R.id.ch_iconFileAttachment;
      ChImageView chIconFileAttachment = ViewBindings.findChildViewById(rootView, id);
      if (chIconFileAttachment == null) {
        break missingId;
      }

      id = R.id.ch_textFileAttachmentInfo;
      ChTextView chTextFileAttachmentInfo = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileAttachmentInfo == null) {
        break missingId;
      }

      id = R.id.ch_textFileAttachmentName;
      ChTextView chTextFileAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileAttachmentName == null) {
        break missingId;
      }

      // Needs the root to be a ChBorderLayout, otherwise a ClassCastException is thrown.
      return new ChHolderItemFileAttachmentBinding((ChBorderLayout) rootView, chIconFileAttachment,
          chTextFileAttachmentInfo, chTextFileAttachmentName);
    }
    // Turns the int ID into its package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
