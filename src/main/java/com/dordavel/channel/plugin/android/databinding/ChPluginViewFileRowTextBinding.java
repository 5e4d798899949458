/*
 * Binds a file row laid out in a ChConstraintLayout, holding an image view, a frame layout and
 * four text views. inflate builds the tree and passes the root to bind. bind looks up all six
 * children by id, stops at the first one missing and throws a NullPointerException with that id's
 * resource name. Otherwise it hands them to the private constructor in declaration order.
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
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChPluginViewFileRowTextBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as ChConstraintLayout so callers need no
   * cast.
   */
  @NonNull
  private final ChConstraintLayout rootView;

  @NonNull
  public final ChImageView chImageFileClip;

  @NonNull
  public final ChFrameLayout chLayoutFileClip;

  @NonNull
  public final ChTextView chTextFileCount;

  @NonNull
  public final ChTextView chTextFileExtension;

  @NonNull
  public final ChTextView chTextFileName;

  @NonNull
  public final ChTextView chTextFileSize;

  /**
   * Argument order must match the call at the end of bind. Four parameters share the ChTextView
   * type, so swapping two of them would compile but bind the wrong views.
   */
  private ChPluginViewFileRowTextBinding(@NonNull ChConstraintLayout rootView,
      @NonNull ChImageView chImageFileClip, @NonNull ChFrameLayout chLayoutFileClip,
      @NonNull ChTextView chTextFileCount, @NonNull ChTextView chTextFileExtension,
      @NonNull ChTextView chTextFileName, @NonNull ChTextView chTextFileSize) {
    this.rootView = rootView;
    this.chImageFileClip = chImageFileClip;
    this.chLayoutFileClip = chLayoutFileClip;
    this.chTextFileCount = chTextFileCount;
    this.chTextFileExtension = chTextFileExtension;
    this.chTextFileName = chTextFileName;
    this.chTextFileSize = chTextFileSize;
  }

  @Override
  @NonNull
  public ChConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewFileRowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewFileRowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching is done separately below, so
    // the new root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.ch_plugin_view_file_row_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewFileRowTextBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      // Each lookup overwrites id before its null check, so on a break id names exactly the child
      // that failed.
      id = R.id.ch_imageFileClip;
      ChImageView chImageFileClip = ViewBindings.findChildViewById(rootView, id);
      if (chImageFileClip == null) {
        break missingId;
      }

      id = R.id.ch_layoutFileClip;
      ChFrameLayout chLayoutFileClip = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFileClip == null) {
        break missingId;
      }

      id = R.id.ch_textFileCount;
      ChTextView chTextFileCount = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileCount == null) {
        break missingId;
      }

      id = R.id.ch_textFileExtension;
      ChTextView chTextFileExtension = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileExtension == null) {
        break missingId;
      }

      id = R.id.ch_textFileName;
      ChTextView chTextFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileName == null) {
        break missingId;
      }

      // Last lookup: control reaches the constructor only when all six children are found. For
      // example, a layout lacking just ch_textFileSize fails here after five successful searches.
      id = R.id.ch_textFileSize;
      ChTextView chTextFileSize = ViewBindings.findChildViewById(rootView, id);
      if (chTextFileSize == null) {
        break missingId;
      }

      return new ChPluginViewFileRowTextBinding((ChConstraintLayout) rootView, chImageFileClip,
          chLayoutFileClip, chTextFileCount, chTextFileExtension, chTextFileName, chTextFileSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
