/*
 * Binds a reference row layout to typed views: a clickable icon, an index text inside its
 * container, and a title text. inflate builds the root from the layout resource and passes it to
 * bind. bind checks four children by ID in order, then wraps them with the root, or throws naming
 * the first missing one. An instance holds only these references.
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

public final class ChLayoutAlfReferenceBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ChLinearLayout.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChImageView chIconAlfReferenceClickable;

  @NonNull
  public final ChTextView chTextAlfReferenceIndex;

  /**
   * Frame that holds chTextAlfReferenceIndex. The two are bound separately, so both must carry
   * their own IDs in the layout.
   */
  @NonNull
  public final ChFrameLayout chTextAlfReferenceIndexContainer;

  @NonNull
  public final ChTextView chTextAlfReferenceTitle;

  private ChLayoutAlfReferenceBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChImageView chIconAlfReferenceClickable,
      @NonNull ChTextView chTextAlfReferenceIndex,
      @NonNull ChFrameLayout chTextAlfReferenceIndexContainer,
      @NonNull ChTextView chTextAlfReferenceTitle) {
    this.rootView = rootView;
    this.chIconAlfReferenceClickable = chIconAlfReferenceClickable;
    this.chTextAlfReferenceIndex = chTextAlfReferenceIndex;
    this.chTextAlfReferenceIndexContainer = chTextAlfReferenceIndexContainer;
    this.chTextAlfReferenceTitle = chTextAlfReferenceTitle;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChLayoutAlfReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChLayoutAlfReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. addView below attaches it when asked,
    // so bind still receives the row's own root.
    View root = inflater.inflate(R.layout.ch_layout_alf_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChLayoutAlfReferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The resource IDs here start with a capital after the prefix, unlike the field names, so
      // renaming one side does not rename the other.
      id = R.id.ch_IconAlfReferenceClickable;
      ChImageView chIconAlfReferenceClickable = ViewBindings.findChildViewById(rootView, id);
      if (chIconAlfReferenceClickable == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceIndex;
      ChTextView chTextAlfReferenceIndex = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceIndex == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceIndexContainer;
      ChFrameLayout chTextAlfReferenceIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceIndexContainer == null) {
        break missingId;
      }

      id = R.id.ch_TextAlfReferenceTitle;
      ChTextView chTextAlfReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextAlfReferenceTitle == null) {
        break missingId;
      }

      // Every argument was null-checked above, so the @NonNull fields hold.
      return new ChLayoutAlfReferenceBinding((ChLinearLayout) rootView, chIconAlfReferenceClickable,
          chTextAlfReferenceIndex, chTextAlfReferenceIndexContainer, chTextAlfReferenceTitle);
    }
    // On a break, id names the first view that was not found, resolved here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
