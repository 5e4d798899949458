/*
 * Binds the select-form bottom sheet layout: a title text, a recycler list, and close and submit
 * buttons, all under a linear-layout root. Callers either inflate, optionally attaching the root
 * to a parent, or bind a view that already exists. Both paths end in bind, which looks up the four
 * children in a fixed order. It then returns a holder with all of them set, or throws naming the
 * first one that is absent. Each bind call returns a new holder, so binding the same view twice
 * gives two holders pointing at the same child views.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChComponentSelectFormBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BezierButton chButtonSelectFormBottomSheetClose;

  @NonNull
  public final BezierButton chButtonSelectFormBottomSheetSubmit;

  @NonNull
  public final ChRecyclerView chRecyclerSelectFormBottomSheet;

  @NonNull
  public final ChTextView chTextSelectFormBottomSheetTitle;

  private ChComponentSelectFormBottomSheetBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonSelectFormBottomSheetClose,
      @NonNull BezierButton chButtonSelectFormBottomSheetSubmit,
      @NonNull ChRecyclerView chRecyclerSelectFormBottomSheet,
      @NonNull ChTextView chTextSelectFormBottomSheetTitle) {
    this.rootView = rootView;
    this.chButtonSelectFormBottomSheetClose = chButtonSelectFormBottomSheetClose;
    this.chButtonSelectFormBottomSheetSubmit = chButtonSelectFormBottomSheetSubmit;
    this.chRecyclerSelectFormBottomSheet = chRecyclerSelectFormBottomSheet;
    this.chTextSelectFormBottomSheetTitle = chTextSelectFormBottomSheetTitle;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentSelectFormBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentSelectFormBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching afterwards with addView keeps the returned view as
    // the inflated root and not the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.ch_component_select_form_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentSelectFormBottomSheetBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The order of the lookups decides which id is reported. If both buttons are absent, only the
    // close button's id appears in the message, because the search stops at the first null.
    missingId: {
      id = R.id.ch_buttonSelectFormBottomSheetClose;
      BezierButton chButtonSelectFormBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSelectFormBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.ch_buttonSelectFormBottomSheetSubmit;
      BezierButton chButtonSelectFormBottomSheetSubmit = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSelectFormBottomSheetSubmit == null) {
        break missingId;
      }

      id = R.id.ch_recyclerSelectFormBottomSheet;
      ChRecyclerView chRecyclerSelectFormBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerSelectFormBottomSheet == null) {
        break missingId;
      }

      id = R.id.ch_textSelectFormBottomSheetTitle;
      ChTextView chTextSelectFormBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextSelectFormBottomSheetTitle == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing id.
      return new ChComponentSelectFormBottomSheetBinding((ChLinearLayout) rootView,
          chButtonSelectFormBottomSheetClose, chButtonSelectFormBottomSheetSubmit,
          chRecyclerSelectFormBottomSheet, chTextSelectFormBottomSheetTitle);
    }
    // id still holds the last id tried, and that is the one that failed, since every failed lookup
    // breaks out immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
