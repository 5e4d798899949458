/*
 * Connects the views of the ch_plugin_activity_language_selector layout to typed fields: an
 * empty-state layout, a ChLoadingBox, a ChRecyclerView and a ChSearchView. The inflate overloads
 * inflate the layout and pass its root to bind, which requires all four children. Unlike some
 * other screens, this one uses a ChLinearLayout as its root, and the loading box is one of its
 * children rather than the root.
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
import com.dordavel.channel.plugin.android.view.text_field.ChSearchView;

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityLanguageSelectorBinding implements ViewBinding {
  /**
   * The root must be a ChLinearLayout, because bind casts it to that type once all the children
   * are found.
   */
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * The empty-state layout, the loading box and the recycler are held as separate fields, so code
   * can switch each one's visibility on its own.
   */
  @NonNull
  public final ChLinearLayout chLayoutDialogBottomSheetLanguageEmpty;

  /**
   * Because this ChLoadingBox is a child rather than the root, showing its loading state affects
   * only its own part of the screen, not the search view.
   */
  @NonNull
  public final ChLoadingBox chLoadingBoxDialogBottomSheetLanguageSelector;

  @NonNull
  public final ChRecyclerView chRecyclerDialogBottomSheetLanguageSelector;

  /**
   * The search view's id carries "Activity" while the other three carry "DialogBottomSheet"; bind
   * looks each up by its exact id, so renaming either set in the layout needs a matching change in
   * bind.
   */
  @NonNull
  public final ChSearchView chSearchActivityLanguageSelector;

  private ChPluginActivityLanguageSelectorBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChLinearLayout chLayoutDialogBottomSheetLanguageEmpty,
      @NonNull ChLoadingBox chLoadingBoxDialogBottomSheetLanguageSelector,
      @NonNull ChRecyclerView chRecyclerDialogBottomSheetLanguageSelector,
      @NonNull ChSearchView chSearchActivityLanguageSelector) {
    this.rootView = rootView;
    this.chLayoutDialogBottomSheetLanguageEmpty = chLayoutDialogBottomSheetLanguageEmpty;
    this.chLoadingBoxDialogBottomSheetLanguageSelector = chLoadingBoxDialogBottomSheetLanguageSelector;
    this.chRecyclerDialogBottomSheetLanguageSelector = chRecyclerDialogBottomSheetLanguageSelector;
    this.chSearchActivityLanguageSelector = chSearchActivityLanguageSelector;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root's layout_* attributes are ignored until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityLanguageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root, which bind needs; passing
    // parent still lets the inflater create the root's LayoutParams.
    View root = inflater.inflate(R.layout.ch_plugin_activity_language_selector, parent, false);
    // parent is dereferenced only on this branch, so null is acceptable when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityLanguageSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the declared order; when several views are missing, the first one checked
    // is the one named in the exception.
    missingId: {
      id = R.id.ch_layoutDialogBottomSheetLanguageEmpty;
      ChLinearLayout chLayoutDialogBottomSheetLanguageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDialogBottomSheetLanguageEmpty == null) {
        break missingId;
      }

      id = R.id.ch_loadingBoxDialogBottomSheetLanguageSelector;
      ChLoadingBox chLoadingBoxDialogBottomSheetLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxDialogBottomSheetLanguageSelector == null) {
        break missingId;
      }

      id = R.id.ch_recyclerDialogBottomSheetLanguageSelector;
      ChRecyclerView chRecyclerDialogBottomSheetLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerDialogBottomSheetLanguageSelector == null) {
        break missingId;
      }

      id = R.id.ch_searchActivityLanguageSelector;
      ChSearchView chSearchActivityLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (chSearchActivityLanguageSelector == null) {
        break missingId;
      }

      // Runs only when all four lookups return non-null; a root of another type throws
      // ClassCastException at this cast.
      return new ChPluginActivityLanguageSelectorBinding((ChLinearLayout) rootView, chLayoutDialogBottomSheetLanguageEmpty, chLoadingBoxDialogBottomSheetLanguageSelector, chRecyclerDialogBottomSheetLanguageSelector, chSearchActivityLanguageSelector);
    }
    // id keeps the value from the failed lookup; for example, a missing search view gives a
    // message naming the ch_searchActivityLanguageSelector resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
