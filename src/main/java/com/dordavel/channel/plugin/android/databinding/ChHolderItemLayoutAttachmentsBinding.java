/*
 * Binds an attachments layout holding a grid group and two linear groups, labelled origin and
 * others, under a linear root. inflate produces the root from the layout resource and passes it to
 * bind. bind looks up the three groups by ID in order and builds an immutable holder, or throws
 * naming the first group that is missing.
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
import com.dordavel.channel.plugin.android.activity.chat.view.attachment.AttachmentGroupGridLayout;
import com.dordavel.channel.plugin.android.activity.chat.view.attachment.AttachmentGroupLinearLayout;

import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * ViewBinding class for R.layout.ch_holder_item_layout_attachments.
 */
public final class ChHolderItemLayoutAttachmentsBinding implements ViewBinding {
  /**
   * Linear root of the layout. getRoot returns it, and bind searches it for the three groups.
   */
  @NonNull
  private final ChLinearLayout rootView;

  
  /**
   * Set only after bind finds each group, so all three are non-null for the binding's lifetime.
   */
  @NonNull
  public final AttachmentGroupGridLayout chLayoutAttachmentsGroupGrid;

  @NonNull
  public final AttachmentGroupLinearLayout chLayoutAttachmentsGroupOrigin;

  @NonNull
  public final AttachmentGroupLinearLayout chLayoutAttachmentsGroupOthers;

  /**
   * Private constructor, so bind's checks cannot be skipped.
   */
  private ChHolderItemLayoutAttachmentsBinding(@NonNull ChLinearLayout rootView,
      @NonNull AttachmentGroupGridLayout chLayoutAttachmentsGroupGrid,
      @NonNull AttachmentGroupLinearLayout chLayoutAttachmentsGroupOrigin,
      @NonNull AttachmentGroupLinearLayout chLayoutAttachmentsGroupOthers) {
    this.rootView = rootView;
    this.chLayoutAttachmentsGroupGrid = chLayoutAttachmentsGroupGrid;
    this.chLayoutAttachmentsGroupOrigin = chLayoutAttachmentsGroupOrigin;
    this.chLayoutAttachmentsGroupOthers = chLayoutAttachmentsGroupOthers;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached, without a container to derive layout parameters from.
   */
  @NonNull
  public static ChHolderItemLayoutAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemLayoutAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make matching layout parameters while leaving attachment to
    // the next step. That step throws if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.ch_holder_item_layout_attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemLayoutAttachmentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // The grid is checked first, then origin, then others. If only the others group is missing,
      // id ends as R.id.ch_layoutAttachmentsGroupOthers.
      id = R.id.ch_layoutAttachmentsGroupGrid;
      AttachmentGroupGridLayout chLayoutAttachmentsGroupGrid = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAttachmentsGroupGrid == null) {
        break missingId;
      }

      id = R.id.ch_layoutAttachmentsGroupOrigin;
      AttachmentGroupLinearLayout chLayoutAttachmentsGroupOrigin = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAttachmentsGroupOrigin == null) {
        break missingId;
      }

      id = R.id.ch_layoutAttachmentsGroupOthers;
      AttachmentGroupLinearLayout chLayoutAttachmentsGroupOthers = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAttachmentsGroupOthers == null) {
        break missingId;
      }

      // The root must be a ChLinearLayout, otherwise a ClassCastException is thrown.
      return new ChHolderItemLayoutAttachmentsBinding((ChLinearLayout) rootView,
          chLayoutAttachmentsGroupGrid, chLayoutAttachmentsGroupOrigin,
          chLayoutAttachmentsGroupOthers);
    }
    // Builds the error from the resource name of whichever ID was last assigned before the block
    // was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
