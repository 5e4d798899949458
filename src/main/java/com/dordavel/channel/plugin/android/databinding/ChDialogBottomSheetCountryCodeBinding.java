/*
 * Turns the country-code bottom-sheet layout into an object with one typed field per view. Both
 * inflate methods build the tree from R.layout.ch_dialog_bottom_sheet_country_code and pass its
 * root to bind. bind looks up the close button, empty-state layout, loading box, recycler and
 * search view by ID, then passes them with the cast root to the private constructor. Callers use
 * the public final fields, and getRoot returns the card view at the top of the tree.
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
import com.dordavel.channel.plugin.android.view.text_field.ChSearchView;

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

/**
 * Instances are built only inside bind, and only after every lookup succeeded, so no field of a
 * live binding is null.
 */
public final class ChDialogBottomSheetCountryCodeBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final BezierButton chButtonDialogCountryCodeClose;

  @NonNull
  public final ChLinearLayout chLayoutDialogCountryCodeEmpty;

  /**
   * Holds the same object as rootView; bind takes it from the cast root instead of searching for
   * an ID.
   */
  @NonNull
  public final ChCardView chLayoutDialogRoot;

  @NonNull
  public final ChLoadingBox chLoadingBoxDialogCountryCode;

  @NonNull
  public final ChRecyclerView chRecyclerDialogCountryCodeEntries;

  @NonNull
  public final ChSearchView chSearchFieldDialogCountryCodeKeyword;

  private ChDialogBottomSheetCountryCodeBinding(@NonNull ChCardView rootView,
      @NonNull BezierButton chButtonDialogCountryCodeClose,
      @NonNull ChLinearLayout chLayoutDialogCountryCodeEmpty, @NonNull ChCardView chLayoutDialogRoot,
      @NonNull ChLoadingBox chLoadingBoxDialogCountryCode,
      @NonNull ChRecyclerView chRecyclerDialogCountryCodeEntries,
      @NonNull ChSearchView chSearchFieldDialogCountryCodeKeyword) {
    this.rootView = rootView;
    this.chButtonDialogCountryCodeClose = chButtonDialogCountryCodeClose;
    this.chLayoutDialogCountryCodeEmpty = chLayoutDialogCountryCodeEmpty;
    this.chLayoutDialogRoot = chLayoutDialogRoot;
    this.chLoadingBoxDialogCountryCode = chLoadingBoxDialogCountryCode;
    this.chRecyclerDialogCountryCodeEntries = chRecyclerDialogCountryCodeEntries;
    this.chSearchFieldDialogCountryCodeKeyword = chSearchFieldDialogCountryCodeKeyword;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomSheetCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only shapes the layout params
    // and the attach happens in addView below; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ch_dialog_bottom_sheet_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomSheetCountryCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before searching, so a break out of this labeled
    // block leaves id naming the first view not found; the lookups run in the order written and
    // stop at the first miss.
    missingId: {
      id = R.id.ch_buttonDialogCountryCodeClose;
      BezierButton chButtonDialogCountryCodeClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonDialogCountryCodeClose == null) {
        break missingId;
      }

      id = R.id.ch_layoutDialogCountryCodeEmpty;
      ChLinearLayout chLayoutDialogCountryCodeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDialogCountryCodeEmpty == null) {
        break missingId;
      }

      // A rootView that is not a ChCardView throws ClassCastException here, before the last three
      // lookups run.
      ChCardView chLayoutDialogRoot = (ChCardView) rootView;

      id = R.id.ch_loadingBoxDialogCountryCode;
      ChLoadingBox chLoadingBoxDialogCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxDialogCountryCode == null) {
        break missingId;
      }

      id = R.id.ch_recyclerDialogCountryCodeEntries;
      ChRecyclerView chRecyclerDialogCountryCodeEntries = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerDialogCountryCodeEntries == null) {
        break missingId;
      }

      id = R.id.ch_searchFieldDialogCountryCodeKeyword;
      ChSearchView chSearchFieldDialogCountryCodeKeyword = ViewBindings.findChildViewById(rootView, id);
      if (chSearchFieldDialogCountryCodeKeyword == null) {
        break missingId;
      }

      return new ChDialogBottomSheetCountryCodeBinding((ChCardView) rootView,
          chButtonDialogCountryCodeClose, chLayoutDialogCountryCodeEmpty, chLayoutDialogRoot,
          chLoadingBoxDialogCountryCode, chRecyclerDialogCountryCodeEntries,
          chSearchFieldDialogCountryCodeKeyword);
    }
    // Reached only through a break; for example, a missing search field gives a resource name
    // ending in id/ch_searchFieldDialogCountryCodeKeyword, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
