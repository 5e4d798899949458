/*
 * Binds the activity frame layout: a content frame, a margin view, a progress frame and a text
 * view for showing content, and a GlobalNavigation view. The two inflate overloads feed into bind,
 * which checks the five children in order and throws on the first one absent. Otherwise the
 * private constructor stores the children with the ChFrameLayout root, and getRoot returns that
 * same root instance every time.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewActivityFrameBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChFrameLayout chLayoutActivityFrameContent;

  @NonNull
  public final ChView chLayoutActivityFrameContentMargin;

  @NonNull
  public final ChFrameLayout chProgressActivityFrameShowContent;

  @NonNull
  public final ChTextView chTextActivityFrameShowContent;

  @NonNull
  public final GlobalNavigation chViewActivityFrameGlobalNavigation;

  /**
   * Private, so every instance has passed bind's lookups and holds non-null views.
   */
  private ChViewActivityFrameBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChFrameLayout chLayoutActivityFrameContent,
      @NonNull ChView chLayoutActivityFrameContentMargin,
      @NonNull ChFrameLayout chProgressActivityFrameShowContent,
      @NonNull ChTextView chTextActivityFrameShowContent,
      @NonNull GlobalNavigation chViewActivityFrameGlobalNavigation) {
    this.rootView = rootView;
    this.chLayoutActivityFrameContent = chLayoutActivityFrameContent;
    this.chLayoutActivityFrameContentMargin = chLayoutActivityFrameContentMargin;
    this.chProgressActivityFrameShowContent = chProgressActivityFrameShowContent;
    this.chTextActivityFrameShowContent = chTextActivityFrameShowContent;
    this.chViewActivityFrameGlobalNavigation = chViewActivityFrameGlobalNavigation;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated frame, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.ch_view_activity_frame, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewActivityFrameBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Lookup order decides which id is reported when several are absent; the content frame is
    // checked first.
    missingId: {
      id = R.id.ch_layoutActivityFrameContent;
      ChFrameLayout chLayoutActivityFrameContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutActivityFrameContent == null) {
        break missingId;
      }

      id = R.id.ch_layoutActivityFrameContentMargin;
      ChView chLayoutActivityFrameContentMargin = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutActivityFrameContentMargin == null) {
        break missingId;
      }

      id = R.id.ch_progressActivityFrameShowContent;
      ChFrameLayout chProgressActivityFrameShowContent = ViewBindings.findChildViewById(rootView, id);
      if (chProgressActivityFrameShowContent == null) {
        break missingId;
      }

      id = R.id.ch_textActivityFrameShowContent;
      ChTextView chTextActivityFrameShowContent = ViewBindings.findChildViewById(rootView, id);
      if (chTextActivityFrameShowContent == null) {
        break missingId;
      }

      id = R.id.ch_viewActivityFrameGlobalNavigation;
      // A view with this id of a type other than GlobalNavigation throws ClassCastException on
      // assignment instead of reaching the null check.
      GlobalNavigation chViewActivityFrameGlobalNavigation = ViewBindings.findChildViewById(rootView, id);
      if (chViewActivityFrameGlobalNavigation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ChFrameLayout, even after all five children
      // were found.
      return new ChViewActivityFrameBinding((ChFrameLayout) rootView, chLayoutActivityFrameContent,
          chLayoutActivityFrameContentMargin, chProgressActivityFrameShowContent,
          chTextActivityFrameShowContent, chViewActivityFrameGlobalNavigation);
    }
    // Reports the failing id by resource name, as package:type/entry, so the message names the
    // exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
