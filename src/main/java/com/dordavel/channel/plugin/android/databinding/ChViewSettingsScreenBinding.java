/*
 * Binds the settings screen layout to typed references for eighteen required child views plus its
 * ChFrameLayout root. Both inflate overloads load the layout and hand the root to bind. bind looks
 * up each child by id in a fixed order and stops at the first one that is absent. Only when every
 * lookup succeeds does bind call the private constructor, which stores the views in final fields.
 * Callers therefore either get a holder whose fields are all non-null or an exception naming the
 * missing id.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.dordavel.channel.plugin.android.view.toggle.ChToggleView;

import io.channel.plugin.android.feature.lounge.screens.settings.view.SettingsHeaderView;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.button.CancelButton;

/**
 * Instances come only from bind, through the private constructor, and every field is final, so the
 * references stay fixed for the life of the holder.
 */
public final class ChViewSettingsScreenBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonSettingsErrorClose;

  @NonNull
  public final GlobalNavigation chGnbSettings;

  @NonNull
  public final ChImageView chImageLanguage;

  @NonNull
  public final ChImageView chImageNotification;

  @NonNull
  public final ChImageView chImageSettingsOption;

  @NonNull
  public final ChImageView chImageTranslate;

  @NonNull
  public final ChLoadingBox chLoadingBoxSettings;

  @NonNull
  public final ChConstraintLayout chOptionSettingsLanguage;

  @NonNull
  public final ChConstraintLayout chOptionSettingsNotification;

  @NonNull
  public final ChConstraintLayout chOptionSettingsTranslate;

  @NonNull
  public final ChToggleView chSwitchSettingsEmailSubscribe;

  @NonNull
  public final ChToggleView chSwitchSettingsSoundVibrate;

  @NonNull
  public final ChToggleView chSwitchSettingsTextingSubscribe;

  @NonNull
  public final ChToggleView chSwitchSettingsTranslation;

  @NonNull
  public final ChTextView chTextLanguage;

  @NonNull
  public final ChTextView chTextSettingsLanguage;

  @NonNull
  public final ChTextView chTextSettingsVersion;

  @NonNull
  public final SettingsHeaderView chViewSettingsHeader;

  /**
   * Parameters run in the same order as the fields and as bind's argument list. Several share a
   * type: four ChToggleView, four ChImageView, three ChConstraintLayout and three ChTextView.
   * Swapping two of the same type would still compile but would wire the wrong view to a field.
   */
  private ChViewSettingsScreenBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonSettingsErrorClose, @NonNull GlobalNavigation chGnbSettings,
      @NonNull ChImageView chImageLanguage, @NonNull ChImageView chImageNotification,
      @NonNull ChImageView chImageSettingsOption, @NonNull ChImageView chImageTranslate,
      @NonNull ChLoadingBox chLoadingBoxSettings,
      @NonNull ChConstraintLayout chOptionSettingsLanguage,
      @NonNull ChConstraintLayout chOptionSettingsNotification,
      @NonNull ChConstraintLayout chOptionSettingsTranslate,
      @NonNull ChToggleView chSwitchSettingsEmailSubscribe,
      @NonNull ChToggleView chSwitchSettingsSoundVibrate,
      @NonNull ChToggleView chSwitchSettingsTextingSubscribe,
      @NonNull ChToggleView chSwitchSettingsTranslation, @NonNull ChTextView chTextLanguage,
      @NonNull ChTextView chTextSettingsLanguage, @NonNull ChTextView chTextSettingsVersion,
      @NonNull SettingsHeaderView chViewSettingsHeader) {
    this.rootView = rootView;
    this.chButtonSettingsErrorClose = chButtonSettingsErrorClose;
    this.chGnbSettings = chGnbSettings;
    this.chImageLanguage = chImageLanguage;
    this.chImageNotification = chImageNotification;
    this.chImageSettingsOption = chImageSettingsOption;
    this.chImageTranslate = chImageTranslate;
    this.chLoadingBoxSettings = chLoadingBoxSettings;
    this.chOptionSettingsLanguage = chOptionSettingsLanguage;
    this.chOptionSettingsNotification = chOptionSettingsNotification;
    this.chOptionSettingsTranslate = chOptionSettingsTranslate;
    this.chSwitchSettingsEmailSubscribe = chSwitchSettingsEmailSubscribe;
    this.chSwitchSettingsSoundVibrate = chSwitchSettingsSoundVibrate;
    this.chSwitchSettingsTextingSubscribe = chSwitchSettingsTextingSubscribe;
    this.chSwitchSettingsTranslation = chSwitchSettingsTranslation;
    this.chTextLanguage = chTextLanguage;
    this.chTextSettingsLanguage = chTextSettingsLanguage;
    this.chTextSettingsVersion = chTextSettingsVersion;
    this.chViewSettingsHeader = chViewSettingsHeader;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; whatever
    // container later adds the root has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it create layout params that match that parent
    // without attaching the view yet, so bind runs on the detached root either way.
    View root = inflater.inflate(R.layout.ch_view_settings_screen, parent, false);
    if (attachToParent) {
      // Attachment happens only here, after inflation, and this call needs a non-null parent
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewSettingsScreenBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // At every break, id still holds the id that just failed its lookup, so the code after this
    // block reports exactly the first missing view.
    missingId: {
      // Lookups run top to bottom and stop at the first null. For example, if both
      // ch_imageLanguage and ch_textLanguage are absent, the third lookup fails first, and only
      // ch_imageLanguage is reported. Reordering these steps changes which id is named when
      // several are missing.
      id = R.id.ch_buttonSettingsErrorClose;
      CancelButton chButtonSettingsErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSettingsErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_gnbSettings;
      GlobalNavigation chGnbSettings = ViewBindings.findChildViewById(rootView, id);
      if (chGnbSettings == null) {
        break missingId;
      }

      id = R.id.ch_imageLanguage;
      ChImageView chImageLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chImageLanguage == null) {
        break missingId;
      }

      id = R.id.ch_imageNotification;
      ChImageView chImageNotification = ViewBindings.findChildViewById(rootView, id);
      if (chImageNotification == null) {
        break missingId;
      }

      id = R.id.ch_imageSettingsOption;
      ChImageView chImageSettingsOption = ViewBindings.findChildViewById(rootView, id);
      if (chImageSettingsOption == null) {
        break missingId;
      }

      id = R.id.ch_imageTranslate;
      ChImageView chImageTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chImageTranslate == null) {
        break missingId;
      }

      id = R.id.ch_loadingBoxSettings;
      ChLoadingBox chLoadingBoxSettings = ViewBindings.findChildViewById(rootView, id);
      if (chLoadingBoxSettings == null) {
        break missingId;
      }

      id = R.id.ch_optionSettingsLanguage;
      ChConstraintLayout chOptionSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chOptionSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.ch_optionSettingsNotification;
      ChConstraintLayout chOptionSettingsNotification = ViewBindings.findChildViewById(rootView, id);
      if (chOptionSettingsNotification == null) {
        break missingId;
      }

      id = R.id.ch_optionSettingsTranslate;
      ChConstraintLayout chOptionSettingsTranslate = ViewBindings.findChildViewById(rootView, id);
      if (chOptionSettingsTranslate == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsEmailSubscribe;
      ChToggleView chSwitchSettingsEmailSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsEmailSubscribe == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsSoundVibrate;
      ChToggleView chSwitchSettingsSoundVibrate = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsSoundVibrate == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsTextingSubscribe;
      ChToggleView chSwitchSettingsTextingSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsTextingSubscribe == null) {
        break missingId;
      }

      id = R.id.ch_switchSettingsTranslation;
      ChToggleView chSwitchSettingsTranslation = ViewBindings.findChildViewById(rootView, id);
      if (chSwitchSettingsTranslation == null) {
        break missingId;
      }

      id = R.id.ch_textLanguage;
      ChTextView chTextLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chTextLanguage == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsLanguage;
      ChTextView chTextSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsLanguage == null) {
        break missingId;
      }

      id = R.id.ch_textSettingsVersion;
      ChTextView chTextSettingsVersion = ViewBindings.findChildViewById(rootView, id);
      if (chTextSettingsVersion == null) {
        break missingId;
      }

      id = R.id.ch_viewSettingsHeader;
      SettingsHeaderView chViewSettingsHeader = ViewBindings.findChildViewById(rootView, id);
      if (chViewSettingsHeader == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The cast needs the root to be a
      // ChFrameLayout, or it throws ClassCastException.
      return new ChViewSettingsScreenBinding((ChFrameLayout) rootView, chButtonSettingsErrorClose,
          chGnbSettings, chImageLanguage, chImageNotification, chImageSettingsOption,
          chImageTranslate, chLoadingBoxSettings, chOptionSettingsLanguage,
          chOptionSettingsNotification, chOptionSettingsTranslate, chSwitchSettingsEmailSubscribe,
          chSwitchSettingsSoundVibrate, chSwitchSettingsTextingSubscribe,
          chSwitchSettingsTranslation, chTextLanguage, chTextSettingsLanguage, chTextSettingsVersion,
          chViewSettingsHeader);
    }
    // getResourceName returns the full name in package:type/entry form, for example a name ending
    // in id/ch_textSettingsVersion, so the message points to the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a holder with a null field, which keeps every
    // @NonNull field honest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
