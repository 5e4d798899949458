/*
 * Binds the block text layout. inflate creates the view tree, and bind looks up the main text view
 * and its prefix view under the ChLinearLayout root, throwing a NullPointerException that names
 * the first missing id rather than returning a binding with a null field.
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
import com.dordavel.channel.plugin.android.view.textview.EllipsizeTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChPluginViewBlockTextBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Typed as EllipsizeTextView, so the assignment in bind throws ClassCastException if the view
   * with this id is another class.
   */
  @NonNull
  public final EllipsizeTextView chTextBlock;

  @NonNull
  public final ChTextView chTextBlockPrefix;

  private ChPluginViewBlockTextBinding(@NonNull ChLinearLayout rootView,
      @NonNull EllipsizeTextView chTextBlock, @NonNull ChTextView chTextBlockPrefix) {
    this.rootView = rootView;
    this.chTextBlock = chTextBlock;
    this.chTextBlockPrefix = chTextBlockPrefix;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewBlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewBlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params that suit it, while attach stays false so the
    // call returns the new root for bind.
    View root = inflater.inflate(R.layout.ch_plugin_view_block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewBlockTextBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ch_textBlock;
      EllipsizeTextView chTextBlock = ViewBindings.findChildViewById(rootView, id);
      if (chTextBlock == null) {
        break missingId;
      }

      // Checked after ch_textBlock, so if both are absent the error names ch_textBlock.
      id = R.id.ch_textBlockPrefix;
      ChTextView chTextBlockPrefix = ViewBindings.findChildViewById(rootView, id);
      if (chTextBlockPrefix == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's root is a ChLinearLayout.
      return new ChPluginViewBlockTextBinding((ChLinearLayout) rootView, chTextBlock,
          chTextBlockPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
