/*
 * Binds the ch_holder_bottom_sheet_form layout, a ChLinearLayout root with an image child and a
 * text child. bind looks up the image first and the text second. It keeps the current ID in id so
 * that a missing child is reported by name. The binding is built only when both lookups succeed.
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

public final class ChHolderBottomSheetFormBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chImageHolderBottomSheetForm;

  @NonNull
  public final ChTextView chTextHolderBottomSheetForm;

  private ChHolderBottomSheetFormBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chImageHolderBottomSheetForm,
      @NonNull ChTextView chTextHolderBottomSheetForm) {
    this.rootView = rootView;
    this.chImageHolderBottomSheetForm = chImageHolderBottomSheetForm;
    this.chTextHolderBottomSheetForm = chTextHolderBottomSheetForm;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderBottomSheetFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderBottomSheetFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not the parent. Adding to
    // the parent happens on the next lines, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.ch_holder_bottom_sheet_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderBottomSheetFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ch_imageHolderBottomSheetForm;
      // findChildViewById searches only below rootView, so the root's own ID is never matched
      // here.
      ChImageView chImageHolderBottomSheetForm = ViewBindings.findChildViewById(rootView, id);
      if (chImageHolderBottomSheetForm == null) {
        break missingId;
      }

      id = R.id.ch_textHolderBottomSheetForm;
      ChTextView chTextHolderBottomSheetForm = ViewBindings.findChildViewById(rootView, id);
      if (chTextHolderBottomSheetForm == null) {
        break missingId;
      }

      return new ChHolderBottomSheetFormBinding((ChLinearLayout) rootView,
          chImageHolderBottomSheetForm, chTextHolderBottomSheetForm);
    }
    // If the text view is absent, id still holds ch_textHolderBottomSheetForm, so that name
    // appears in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
