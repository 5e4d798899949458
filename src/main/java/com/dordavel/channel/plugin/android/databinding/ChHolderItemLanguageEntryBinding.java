/*
 * Binds a language list entry: a check icon, a localized name text and a name text inside a
 * constraint layout root. Both inflate overloads produce the root from the layout resource and
 * call bind. bind resolves the three children in order and returns an immutable holder, or throws
 * naming the first child it cannot find.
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

/**
 * ViewBinding class for R.layout.ch_holder_item_language_entry.
 */
public final class ChHolderItemLanguageEntryBinding implements ViewBinding {
  /**
   * Constraint layout root, returned by getRoot and searched for the entry's children.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  
  /**
   * Filled only from successful lookups in bind, so these three references are never null and
   * never reassigned.
   */
  @NonNull
  public final ChImageView chIconHolderItemLanguageEntryCheck;

  @NonNull
  public final ChTextView chTextHolderItemLanguageEntryLocalizedName;

  @NonNull
  public final ChTextView chTextHolderItemLanguageEntryName;

  /**
   * Only reachable through bind, after all lookups have succeeded.
   */
  private ChHolderItemLanguageEntryBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chIconHolderItemLanguageEntryCheck,
      @NonNull ChTextView chTextHolderItemLanguageEntryLocalizedName,
      @NonNull ChTextView chTextHolderItemLanguageEntryName) {
    this.rootView = rootView;
    this.chIconHolderItemLanguageEntryCheck = chIconHolderItemLanguageEntryCheck;
    this.chTextHolderItemLanguageEntryLocalizedName = chTextHolderItemLanguageEntryLocalizedName;
    this.chTextHolderItemLanguageEntryName = chTextHolderItemLanguageEntryName;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static ChHolderItemLanguageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemLanguageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding to it is a separate step, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.ch_holder_item_language_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemLanguageEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error message.
    int id;
    missingId: {
      // The check icon is looked up first. If it and the localized name are both missing, only the
      // icon's ID reaches the error message.
      id = R.id.ch_iconHolderItemLanguageEntryCheck;
      ChImageView chIconHolderItemLanguageEntryCheck = ViewBindings.findChildViewById(rootView, id);
      if (chIconHolderItemLanguageEntryCheck == null) {
        break missingId;
      }

      id = R.id.ch_textHolderItemLanguageEntryLocalizedName;
      ChTextView chTextHolderItemLanguageEntryLocalizedName = ViewBindings.findChildViewById(rootView, id);
      if (chTextHolderItemLanguageEntryLocalizedName == null) {
        break missingId;
      }

      id = R.id.ch_textHolderItemLanguageEntryName;
      ChTextView chTextHolderItemLanguageEntryName = ViewBindings.findChildViewById(rootView, id);
      if (chTextHolderItemLanguageEntryName == null) {
        break missingId;
      }

      // Requires the root to be a ChConstraintLayout, otherwise a ClassCastException is thrown.
      return new ChHolderItemLanguageEntryBinding((ChConstraintLayout) rootView,
          chIconHolderItemLanguageEntryCheck, chTextHolderItemLanguageEntryLocalizedName,
          chTextHolderItemLanguageEntryName);
    }
    // Resolves the failing int ID to a name such as package:id/ch_textHolderItemLanguageEntryName
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
