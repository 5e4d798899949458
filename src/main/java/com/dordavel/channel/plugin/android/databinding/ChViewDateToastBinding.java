/*
 * Binds the date toast layout, whose border layout root holds a single text view. inflate feeds
 * its root to bind, which returns a binding only when that text view is found.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

public final class ChViewDateToastBinding implements ViewBinding {
  @NonNull
  private final ChBorderLayout rootView;

  @NonNull
  public final ChTextView chTextDateToast;

  private ChViewDateToastBinding(@NonNull ChBorderLayout rootView,
      @NonNull ChTextView chTextDateToast) {
    this.rootView = rootView;
    this.chTextDateToast = chTextDateToast;
  }

  @Override
  @NonNull
  public ChBorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewDateToastBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewDateToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_view_date_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewDateToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required child, id can only be ch_textDateToast when the error path below runs.
      id = R.id.ch_textDateToast;
      ChTextView chTextDateToast = ViewBindings.findChildViewById(rootView, id);
      if (chTextDateToast == null) {
        break missingId;
      }

      // The root must be a ChBorderLayout or the cast throws ClassCastException.
      return new ChViewDateToastBinding((ChBorderLayout) rootView, chTextDateToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying the resource name rather than as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
