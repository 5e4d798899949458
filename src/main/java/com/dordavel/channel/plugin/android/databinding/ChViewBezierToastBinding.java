/*
 * Exposes the icon and title of a card-shaped toast view as typed fields. inflate builds the
 * layout and passes the root to bind, which finds the icon first and the title second. The binding
 * is built only when both exist; a missing one ends bind with a NullPointerException naming its
 * id.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;

public final class ChViewBezierToastBinding implements ViewBinding {
  @NonNull
  private final ChCardView rootView;

  @NonNull
  public final ChImageView chIconBezierToast;

  @NonNull
  public final ChTextView chTextBezierToastTitle;

  private ChViewBezierToastBinding(@NonNull ChCardView rootView,
      @NonNull ChImageView chIconBezierToast, @NonNull ChTextView chTextBezierToastTitle) {
    this.rootView = rootView;
    this.chIconBezierToast = chIconBezierToast;
    this.chTextBezierToastTitle = chTextBezierToastTitle;
  }

  @Override
  @NonNull
  public ChCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewBezierToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewBezierToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens afterwards so that bind
    // always receives the card, not the parent.
    View root = inflater.inflate(R.layout.ch_view_bezier_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewBezierToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ch_iconBezierToast;
      ChImageView chIconBezierToast = ViewBindings.findChildViewById(rootView, id);
      if (chIconBezierToast == null) {
        break missingId;
      }

      // Reached only after the icon was found; overwriting id at each step keeps it naming the
      // view currently being searched for.
      id = R.id.ch_textBezierToastTitle;
      ChTextView chTextBezierToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextBezierToastTitle == null) {
        break missingId;
      }

      return new ChViewBezierToastBinding((ChCardView) rootView, chIconBezierToast,
          chTextBezierToastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the integer, of the view that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
