/*
 * Binds a text-field layout made of an outer bordered root, an inner bordered box, an edit text, a
 * click-wrapper frame, and left and right content rows. inflate adds the root to a parent only
 * when asked and then hands it to bind. bind resolves five children by id in the order they are
 * listed and takes the outer border from the root itself. A missing child stops binding with an
 * error naming its id. Otherwise the holder's final fields are set once in the constructor.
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

import io.channel.plugin.android.view.base.ChEditText;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChComponentTextFieldBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChEditText chEditTextField;

  @NonNull
  public final ChFrameLayout chLayoutTextFieldClickWrapper;

  @NonNull
  public final ChBorderLayout chLayoutTextFieldInner;

  @NonNull
  public final ChLinearLayout chLayoutTextFieldLeftContent;

  /**
   * Not looked up by id: it is the root view, so it is always the same reference that getRoot
   * returns.
   */
  @NonNull
  public final ChBorderLayout chLayoutTextFieldOuter;

  @NonNull
  public final ChLinearLayout chLayoutTextFieldRightContent;

  private ChComponentTextFieldBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChEditText chEditTextField,
      @NonNull ChFrameLayout chLayoutTextFieldClickWrapper,
      @NonNull ChBorderLayout chLayoutTextFieldInner,
      @NonNull ChLinearLayout chLayoutTextFieldLeftContent,
      @NonNull ChBorderLayout chLayoutTextFieldOuter,
      @NonNull ChLinearLayout chLayoutTextFieldRightContent) {
    this.rootView = rootView;
    this.chEditTextField = chEditTextField;
    this.chLayoutTextFieldClickWrapper = chLayoutTextFieldClickWrapper;
    this.chLayoutTextFieldInner = chLayoutTextFieldInner;
    this.chLayoutTextFieldLeftContent = chLayoutTextFieldLeftContent;
    this.chLayoutTextFieldOuter = chLayoutTextFieldOuter;
    this.chLayoutTextFieldRightContent = chLayoutTextFieldRightContent;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are dropped and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root and not the parent. The parent is
    // used only for layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_component_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChComponentTextFieldBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ch_editTextField;
      // Each lookup skips the root and searches only its descendants, so a child id placed on the
      // root itself would count as missing.
      ChEditText chEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (chEditTextField == null) {
        break missingId;
      }

      id = R.id.ch_layoutTextFieldClickWrapper;
      ChFrameLayout chLayoutTextFieldClickWrapper = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutTextFieldClickWrapper == null) {
        break missingId;
      }

      id = R.id.ch_layoutTextFieldInner;
      ChBorderLayout chLayoutTextFieldInner = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutTextFieldInner == null) {
        break missingId;
      }

      id = R.id.ch_layoutTextFieldLeftContent;
      ChLinearLayout chLayoutTextFieldLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutTextFieldLeftContent == null) {
        break missingId;
      }

      // This cast sits between the lookups. If the root is not a ChBorderLayout, a
      // ClassCastException is thrown before the right-content id is checked, even when that id is
      // also missing.
      ChBorderLayout chLayoutTextFieldOuter = (ChBorderLayout) rootView;

      id = R.id.ch_layoutTextFieldRightContent;
      ChLinearLayout chLayoutTextFieldRightContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutTextFieldRightContent == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. By this point the earlier cast has
      // already succeeded, so this one cannot fail.
      return new ChComponentTextFieldBinding((ChBorderLayout) rootView, chEditTextField,
          chLayoutTextFieldClickWrapper, chLayoutTextFieldInner, chLayoutTextFieldLeftContent,
          chLayoutTextFieldOuter, chLayoutTextFieldRightContent);
    }
    // If only ch_layoutTextFieldLeftContent is missing, id holds it here and the message ends in
    // :id/ch_layoutTextFieldLeftContent, because the lookups after it never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
