/*
 * Inflates or wraps the settings header layout and exposes its eight required child views as final
 * fields that are checked once, when the binding is built. Both inflate overloads end in bind,
 * which looks each child up by id, stops at the first one that is absent, and otherwise passes all
 * of them with the root to the private constructor. Callers then read the views straight from the
 * fields, so no lookup happens again. getRoot returns the same root view that bind was given.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * One instance per inflated header; its fields keep the views found at bind time and are never
 * reassigned.
 */
public final class ChPluginViewSettingsHeaderBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarSettingsHeader;

  @NonNull
  public final BezierButton chButtonSettingsHeaderEdit;

  @NonNull
  public final ChImageView chImageSettingsHeaderBullet;

  @NonNull
  public final ChLinearLayout chLayoutSettingsHeaderUserDescription;

  @NonNull
  public final ChTextView chTextSettingsHeaderDescription;

  @NonNull
  public final ChTextView chTextSettingsHeaderEmail;

  @NonNull
  public final ChTextView chTextSettingsHeaderMobileNumber;

  @NonNull
  public final ChTextView chTextSettingsHeaderName;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ChPluginViewSettingsHeaderBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarSettingsHeader,
      @NonNull BezierButton chButtonSettingsHeaderEdit,
      @NonNull ChImageView chImageSettingsHeaderBullet,
      @NonNull ChLinearLayout chLayoutSettingsHeaderUserDescription,
      @NonNull ChTextView chTextSettingsHeaderDescription,
      @NonNull ChTextView chTextSettingsHeaderEmail,
      @NonNull ChTextView chTextSettingsHeaderMobileNumber,
      @NonNull ChTextView chTextSettingsHeaderName) {
    this.rootView = rootView;
    this.chAvatarSettingsHeader = chAvatarSettingsHeader;
    this.chButtonSettingsHeaderEdit = chButtonSettingsHeaderEdit;
    this.chImageSettingsHeaderBullet = chImageSettingsHeaderBullet;
    this.chLayoutSettingsHeaderUserDescription = chLayoutSettingsHeaderUserDescription;
    this.chTextSettingsHeaderDescription = chTextSettingsHeaderDescription;
    this.chTextSettingsHeaderEmail = chTextSettingsHeaderEmail;
    this.chTextSettingsHeaderMobileNumber = chTextSettingsHeaderMobileNumber;
    this.chTextSettingsHeaderName = chTextSettingsHeaderName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginViewSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind can then cast; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.ch_plugin_view_settings_header, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewSettingsHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run in a fixed order, so only the first absent id is reported and later ones go
    // unchecked; when control leaves the block early, id holds exactly the id that failed.
    missingId: {
      id = R.id.ch_avatarSettingsHeader;
      AvatarLayout chAvatarSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarSettingsHeader == null) {
        break missingId;
      }

      id = R.id.ch_buttonSettingsHeaderEdit;
      BezierButton chButtonSettingsHeaderEdit = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSettingsHeaderEdit == null) {
        break missingId;
      }

      id = R.id.ch_imageSettingsHeaderBullet;
      ChImageView chImageSettingsHeaderBullet = ViewBindings.findChildViewById(rootView, id);
      if (chImageSettingsHeaderBullet == null) {
        break missingId;
      }

      id = R.id.ch_layoutSettingsHeaderUserDescription;
      ChLinearLayout chLayoutSettingsHeaderUserDescription = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutSettingsHeaderUserDescription == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderDescription;
      ChTextView chTextSettingsHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderDescription == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderEmail;
      ChTextView chTextSettingsHeaderEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderEmail == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderMobileNumber;
      ChTextView chTextSettingsHeaderMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsHeaderName;
      ChTextView chTextSettingsHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsHeaderName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ChLinearLayout, even when every
      // child was found.
      return new ChPluginViewSettingsHeaderBinding((ChLinearLayout) rootView,
          chAvatarSettingsHeader, chButtonSettingsHeaderEdit, chImageSettingsHeaderBullet,
          chLayoutSettingsHeaderUserDescription, chTextSettingsHeaderDescription,
          chTextSettingsHeaderEmail, chTextSettingsHeaderMobileNumber, chTextSettingsHeaderName);
    }
    // getResourceName returns the package:type/entry form, so an absent name view gives a message
    // ending in id/ch_textSettingsHeaderName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so the @NonNull return holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
