/*
 * Binds the ch_view_lounge_media_error_card layout, a ChFrameLayout holding an error image and two
 * text views. The inflate overloads create the tree and pass its root to bind, which finds the
 * three children by id in turn. bind builds the binding only when all three are found; otherwise
 * it throws a NullPointerException with the missing id's resource name.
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

public final class ChViewLoungeMediaErrorCardBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChImageView chImageLoungeMediaError;

  @NonNull
  public final ChTextView chTextLoungeMediaErrorDescription;

  @NonNull
  public final ChTextView chTextLoungeMediaErrorRefresh;

  private ChViewLoungeMediaErrorCardBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChImageView chImageLoungeMediaError,
      @NonNull ChTextView chTextLoungeMediaErrorDescription,
      @NonNull ChTextView chTextLoungeMediaErrorRefresh) {
    this.rootView = rootView;
    this.chImageLoungeMediaError = chImageLoungeMediaError;
    this.chTextLoungeMediaErrorDescription = chTextLoungeMediaErrorDescription;
    this.chTextLoungeMediaErrorRefresh = chTextLoungeMediaErrorRefresh;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewLoungeMediaErrorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewLoungeMediaErrorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, the root is added to parent
    // afterwards, so bind always works on the root of this layout.
    View root = inflater.inflate(R.layout.ch_view_lounge_media_error_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewLoungeMediaErrorCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order image, description, refresh. The first one that returns null breaks
    // out with id still set to its own id, so the message names only that view, even if later ones
    // are missing too.
    missingId: {
      id = R.id.ch_imageLoungeMediaError;
      ChImageView chImageLoungeMediaError = ViewBindings.findChildViewById(rootView, id);
      if (chImageLoungeMediaError == null) {
        break missingId;
      }

      id = R.id.ch_textLoungeMediaErrorDescription;
      ChTextView chTextLoungeMediaErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextLoungeMediaErrorDescription == null) {
        break missingId;
      }

      id = R.id.ch_textLoungeMediaErrorRefresh;
      ChTextView chTextLoungeMediaErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chTextLoungeMediaErrorRefresh == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. rootView must be a ChFrameLayout for this
      // cast to pass.
      return new ChViewLoungeMediaErrorCardBinding((ChFrameLayout) rootView, chImageLoungeMediaError,
          chTextLoungeMediaErrorDescription, chTextLoungeMediaErrorRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
