/*
 * Binds the photo picker item layout, a ChRelativeLayout root with a SmoothCheckBox, a ChImageView
 * and a duration ChTextView, each required. bind looks the children up one at a time in a fixed
 * order and stops at the first one absent, so the exception names only that ID even if later ones
 * are also missing. The inflate methods build the view tree and funnel into bind.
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
import com.dordavel.channel.plugin.android.view.external.smooth_checkbox.SmoothCheckBox;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChRelativeLayout;

public final class ChPluginItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ChRelativeLayout rootView;

  @NonNull
  public final SmoothCheckBox chCheckboxPhotoPicker;

  @NonNull
  public final ChImageView chImagePhotoPicker;

  /**
   * Refers to the same object as the root view, exposed a second time under the layout's own ID.
   */
  @NonNull
  public final ChRelativeLayout chLayoutPhotoPicker;

  @NonNull
  public final ChTextView chTextPhotoPickerItemDuration;

  private ChPluginItemPhotoPickerBinding(@NonNull ChRelativeLayout rootView,
      @NonNull SmoothCheckBox chCheckboxPhotoPicker, @NonNull ChImageView chImagePhotoPicker,
      @NonNull ChRelativeLayout chLayoutPhotoPicker,
      @NonNull ChTextView chTextPhotoPickerItemDuration) {
    this.rootView = rootView;
    this.chCheckboxPhotoPicker = chCheckboxPhotoPicker;
    this.chImagePhotoPicker = chImagePhotoPicker;
    this.chLayoutPhotoPicker = chLayoutPhotoPicker;
    this.chTextPhotoPickerItemDuration = chTextPhotoPickerItemDuration;
  }

  @Override
  @NonNull
  public ChRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_item_photo_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginItemPhotoPickerBinding bind(@NonNull View rootView) {

    // Missing identifiers
    int id;
    // id is reassigned before each lookup so that, on a break, it holds the ID whose view came
    // back null.
    missingId: {
      id = R.id.ch_checkboxPhotoPicker;
      SmoothCheckBox chCheckboxPhotoPicker = ViewBindings.findChildViewById(rootView, id);
      if (chCheckboxPhotoPicker == null) {
        break missingId;
      }

      id = R.id.ch_imagePhotoPicker;
      ChImageView chImagePhotoPicker = ViewBindings.findChildViewById(rootView, id);
      if (chImagePhotoPicker == null) {
        break missingId;
      }

      // The root needs no lookup because it is the layout itself, so no null check is made here,
      // though the cast throws ClassCastException for any other root type.
      ChRelativeLayout chLayoutPhotoPicker = (ChRelativeLayout) rootView;

      id = R.id.ch_textPhotoPickerItemDuration;
      ChTextView chTextPhotoPickerItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (chTextPhotoPickerItemDuration == null) {
        break missingId;
      }

      return new ChPluginItemPhotoPickerBinding((ChRelativeLayout) rootView,
          chCheckboxPhotoPicker, chImagePhotoPicker, chLayoutPhotoPicker,
          chTextPhotoPickerItemDuration);
    }
    // Reached only through a break; for example, a layout lacking the duration text view gets here
    // with id set to that view's ID after both earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
