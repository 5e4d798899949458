/*
 * Binds the brand cover layout: a ConstraintLayout root holding a gradient view and an image view.
 * bind looks up the gradient first and the image second, and fills chLayoutBrandCover with the
 * root itself, so getRoot() and that field return the same object. A binding is created only when
 * both children exist; otherwise bind throws a NullPointerException naming the first one it could
 * not find.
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

import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChView;

public final class ChViewBrandCoverImageBinding implements ViewBinding {
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChView chBackgroundBrandCoverGradient;

  @NonNull
  public final ChImageView chImageBrandCoverImage;

  /**
   * Same object as rootView, exposed publicly under the layout's own id.
   */
  @NonNull
  public final ChConstraintLayout chLayoutBrandCover;

  private ChViewBrandCoverImageBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChView chBackgroundBrandCoverGradient,
      @NonNull ChImageView chImageBrandCoverImage,
      @NonNull ChConstraintLayout chLayoutBrandCover) {
    this.rootView = rootView;
    this.chBackgroundBrandCoverGradient = chBackgroundBrandCoverGradient;
    this.chImageBrandCoverImage = chImageBrandCoverImage;
    this.chLayoutBrandCover = chLayoutBrandCover;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBrandCoverImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBrandCoverImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, so the returned view is this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.ch_view_brand_cover_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBrandCoverImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ch_backgroundBrandCoverGradient;
      ChView chBackgroundBrandCoverGradient = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundBrandCoverGradient == null) {
        break missingId;
      }

      id = R.id.ch_imageBrandCoverImage;
      ChImageView chImageBrandCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (chImageBrandCoverImage == null) {
        break missingId;
      }

      // No lookup is needed because the root view itself carries this id; the cast fails only if
      // the root is not a ChConstraintLayout.
      ChConstraintLayout chLayoutBrandCover = (ChConstraintLayout) rootView;

      return new ChViewBrandCoverImageBinding((ChConstraintLayout) rootView,
          chBackgroundBrandCoverGradient, chImageBrandCoverImage, chLayoutBrandCover);
    }
    // Example: a layout that has the gradient but lacks the image leaves id equal to
    // R.id.ch_imageBrandCoverImage, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
