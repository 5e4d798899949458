/*
 * Binds the three views of an operation-time row, a dot image and two text views, to typed fields
 * so callers skip repeated lookups. Either inflate overload builds the row from its layout
 * resource and passes the new view to bind; bind can also be called directly on a view that
 * already holds this layout. bind fails fast with a NullPointerException that names the first
 * required id it cannot find.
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

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChHolderItemOperationTimeBinding implements ViewBinding {
  /**
   * Declared as ChLinearLayout because bind casts the view it receives, so binding a view of any
   * other type throws ClassCastException.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chImageDot;

  @NonNull
  public final ChTextView chTextDayOfWeeks;

  @NonNull
  public final ChTextView chTextTimeRange;

  private ChHolderItemOperationTimeBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageDot, @NonNull ChTextView chTextDayOfWeeks,
      @NonNull ChTextView chTextTimeRange) {
    this.rootView = rootView;
    this.chImageDot = chImageDot;
    this.chTextDayOfWeeks = chTextDayOfWeeks;
    this.chTextTimeRange = chTextTimeRange;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by addView below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_holder_item_operation_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemOperationTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. In this
    // order, a layout missing both text views reports ch_textDayOfWeeks.
    missingId: {
      id = R.id.ch_imageDot;
      ChImageView chImageDot = ViewBindings.findChildViewById(rootView, id);
      if (chImageDot == null) {
        break missingId;
      }

      id = R.id.ch_textDayOfWeeks;
      ChTextView chTextDayOfWeeks = ViewBindings.findChildViewById(rootView, id);
      if (chTextDayOfWeeks == null) {
        break missingId;
      }

      id = R.id.ch_textTimeRange;
      ChTextView chTextTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (chTextTimeRange == null) {
        break missingId;
      }

      return new ChHolderItemOperationTimeBinding((ChLinearLayout) rootView, chImageDot,
          chTextDayOfWeeks, chTextTimeRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
