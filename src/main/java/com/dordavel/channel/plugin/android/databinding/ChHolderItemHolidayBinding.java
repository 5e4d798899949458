/*
 * Binds a holiday row whose linear root holds a single text view. inflate builds the views from
 * the layout resource and passes the root to bind. bind finds the text view by ID and returns a
 * holder, or throws if it is absent.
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

import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * ViewBinding class for R.layout.ch_holder_item_holiday.
 */
public final class ChHolderItemHolidayBinding implements ViewBinding {
  /**
   * Root returned by getRoot and searched by bind for the text view.
   */
  @NonNull
  private final ChLinearLayout rootView;

  
  /**
   * Never null once constructed, because bind throws when the lookup fails.
   */
  @NonNull
  public final ChTextView chTextHoliday;

  private ChHolderItemHolidayBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChTextView chTextHoliday) {
    this.rootView = rootView;
    this.chTextHoliday = chTextHoliday;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates unattached and without a parent for layout parameters.
   */
  @NonNull
  public static ChHolderItemHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderItemHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ch_holder_item_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderItemHolidayBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing, keeping its ID for the error message.
    int id;
    missingId: {
      id = R.id.ch_textHoliday;
      ChTextView chTextHoliday = ViewBindings.findChildViewById(rootView, id);
      if (chTextHoliday == null) {
        break missingId;
      }

      // A root that is not a ChLinearLayout throws a ClassCastException here.
      return new ChHolderItemHolidayBinding((ChLinearLayout) rootView, chTextHoliday);
    }
    // Reports the resource name of ch_textHoliday, not its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
