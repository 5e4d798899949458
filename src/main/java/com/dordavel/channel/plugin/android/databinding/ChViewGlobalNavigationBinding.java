/*
 * Maps the layout R.layout.ch_view_global_navigation to a binding that holds its ChLinearLayout
 * root and seven child views as final fields. inflate builds the view tree, optionally adds it to
 * a parent, and passes it to bind; bind resolves each child by id and calls the private
 * constructor only after all seven are found. A missing child makes bind throw a
 * NullPointerException naming the first absent id, so no instance exists with a null field.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewGlobalNavigationBinding implements ViewBinding {
  /**
   * Private root kept for getRoot; its ChLinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Public fields from here down are each filled once by the constructor with a child that bind
   * has checked for null.
   */
  @NonNull
  public final ChImageView chButtonGlobalNavigationBack;

  @NonNull
  public final ChLinearLayout chLayoutGlobalNavigationBack;

  @NonNull
  public final ChLinearLayout chLayoutGlobalNavigationButtons;

  @NonNull
  public final ChFrameLayout chLayoutGlobalNavigationCustomTitle;

  @NonNull
  public final ChFrameLayout chLayoutGlobalNavigationTitleContainer;

  @NonNull
  public final ChTextView chTextGlobalNavigationBackCount;

  @NonNull
  public final ChTextView chTextGlobalNavigationTitle;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded; it just stores the
   * references.
   */
  private ChViewGlobalNavigationBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chButtonGlobalNavigationBack,
      @NonNull ChLinearLayout chLayoutGlobalNavigationBack,
      @NonNull ChLinearLayout chLayoutGlobalNavigationButtons,
      @NonNull ChFrameLayout chLayoutGlobalNavigationCustomTitle,
      @NonNull ChFrameLayout chLayoutGlobalNavigationTitleContainer,
      @NonNull ChTextView chTextGlobalNavigationBackCount,
      @NonNull ChTextView chTextGlobalNavigationTitle) {
    this.rootView = rootView;
    this.chButtonGlobalNavigationBack = chButtonGlobalNavigationBack;
    this.chLayoutGlobalNavigationBack = chLayoutGlobalNavigationBack;
    this.chLayoutGlobalNavigationButtons = chLayoutGlobalNavigationButtons;
    this.chLayoutGlobalNavigationCustomTitle = chLayoutGlobalNavigationCustomTitle;
    this.chLayoutGlobalNavigationTitleContainer = chLayoutGlobalNavigationTitleContainer;
    this.chTextGlobalNavigationBackCount = chTextGlobalNavigationBackCount;
    this.chTextGlobalNavigationTitle = chTextGlobalNavigationTitle;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    // Returns the exact root view that bind received.
    return rootView;
  }

  @NonNull
  public static ChViewGlobalNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewGlobalNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root rather than the parent;
    // the parent, if any, only supplies LayoutParams before the explicit addView below.
    View root = inflater.inflate(R.layout.ch_view_global_navigation, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewGlobalNavigationBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ch_buttonGlobalNavigationBack;
      // Returns null when no view below rootView has this id; a view of another class under the id
      // throws ClassCastException at this assignment.
      ChImageView chButtonGlobalNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (chButtonGlobalNavigationBack == null) {
        break missingId;
      }

      id = R.id.ch_layoutGlobalNavigationBack;
      ChLinearLayout chLayoutGlobalNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutGlobalNavigationBack == null) {
        break missingId;
      }

      id = R.id.ch_layoutGlobalNavigationButtons;
      ChLinearLayout chLayoutGlobalNavigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutGlobalNavigationButtons == null) {
        break missingId;
      }

      id = R.id.ch_layoutGlobalNavigationCustomTitle;
      ChFrameLayout chLayoutGlobalNavigationCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutGlobalNavigationCustomTitle == null) {
        break missingId;
      }

      id = R.id.ch_layoutGlobalNavigationTitleContainer;
      ChFrameLayout chLayoutGlobalNavigationTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutGlobalNavigationTitleContainer == null) {
        break missingId;
      }

      id = R.id.ch_textGlobalNavigationBackCount;
      ChTextView chTextGlobalNavigationBackCount = ViewBindings.findChildViewById(rootView, id);
      if (chTextGlobalNavigationBackCount == null) {
        break missingId;
      }

      id = R.id.ch_textGlobalNavigationTitle;
      ChTextView chTextGlobalNavigationTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextGlobalNavigationTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ChLinearLayout.
      return new ChViewGlobalNavigationBinding((ChLinearLayout) rootView,
          chButtonGlobalNavigationBack, chLayoutGlobalNavigationBack,
          chLayoutGlobalNavigationButtons, chLayoutGlobalNavigationCustomTitle,
          chLayoutGlobalNavigationTitleContainer, chTextGlobalNavigationBackCount,
          chTextGlobalNavigationTitle);
    }
    // Example: if ch_buttonGlobalNavigationBack is found but ch_layoutGlobalNavigationBack is not,
    // id still holds ch_layoutGlobalNavigationBack, the remaining five lookups are skipped, and
    // the message ends with that name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
