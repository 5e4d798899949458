/*
 * Binds the translation overlay layout: an undo-translate image and a circular progress indicator
 * under a ChFrameLayout root. inflate loads the layout, attaches it to a parent if requested, and
 * passes the root to bind. bind looks up the two children in order and builds the holder only if
 * both exist. Otherwise it throws, naming the first id that was not found.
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

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewTranslationBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChImageView chButtonMessageHolderUndoTranslate;

  @NonNull
  public final ChCircularProgressIndicator chProgressMessageHolderTranslate;

  private ChViewTranslationBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChImageView chButtonMessageHolderUndoTranslate,
      @NonNull ChCircularProgressIndicator chProgressMessageHolderTranslate) {
    this.rootView = rootView;
    this.chButtonMessageHolderUndoTranslate = chButtonMessageHolderUndoTranslate;
    this.chProgressMessageHolderTranslate = chProgressMessageHolderTranslate;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The addView
    // below does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewTranslationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The undo button is checked first. If it and the progress indicator are both absent, the
      // error names ch_buttonMessageHolderUndoTranslate, because the second lookup never runs.
      id = R.id.ch_buttonMessageHolderUndoTranslate;
      ChImageView chButtonMessageHolderUndoTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chButtonMessageHolderUndoTranslate == null) {
        break missingId;
      }

      // This is reached only when the undo button was found, so a failure here reports the
      // progress indicator's id.
      id = R.id.ch_progressMessageHolderTranslate;
      ChCircularProgressIndicator chProgressMessageHolderTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chProgressMessageHolderTranslate == null) {
        break missingId;
      }

      // The root must be a ChFrameLayout, or this cast throws ClassCastException.
      return new ChViewTranslationBinding((ChFrameLayout) rootView,
          chButtonMessageHolderUndoTranslate, chProgressMessageHolderTranslate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
