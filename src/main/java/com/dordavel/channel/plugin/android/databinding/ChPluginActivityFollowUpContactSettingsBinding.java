/*
 * Connects the views of the ch_plugin_activity_follow_up_contact_settings layout to twelve typed
 * fields. For each of the suffixes Email, MobileNumber and Name there are four fields: a container
 * layout, an input, an error text and a label text. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up every child in a fixed order and builds the binding only
 * when all twelve are present. The root itself must be a ChLoadingBox, which wraps the whole form,
 * and getRoot returns it.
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

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.form.ChTextField;
import io.channel.plugin.android.view.form.custom.ChMobileNumberInput;

public final class ChPluginActivityFollowUpContactSettingsBinding implements ViewBinding {
  /**
   * The root type is ChLoadingBox rather than a plain layout, so any code that uses getRoot gets
   * the loading box's own API directly.
   */
  @NonNull
  private final ChLoadingBox rootView;

  /**
   * Each of the three ChLinearLayout fields holds the input, error text and label that share its
   * suffix, assuming the layout nests them that way; the code only requires that each can be found
   * somewhere under the root.
   */
  @NonNull
  public final ChLinearLayout chLayoutFollowUpContactSettingsEmail;

  @NonNull
  public final ChLinearLayout chLayoutFollowUpContactSettingsMobileNumber;

  @NonNull
  public final ChLinearLayout chLayoutFollowUpContactSettingsName;

  @NonNull
  public final ChTextField chTextFieldFollowUpContactEntryEditEmail;

  /**
   * Unlike the Email and Name inputs, which are ChTextField, the MobileNumber input is a
   * ChMobileNumberInput, so code that handles all three fields alike cannot treat them as one
   * type.
   */
  @NonNull
  public final ChMobileNumberInput chTextFieldFollowUpContactEntryEditMobileNumber;

  @NonNull
  public final ChTextField chTextFieldFollowUpContactEntryEditName;

  /**
   * The three ErrorMessage views are separate ChTextView fields, so each suffix can show its own
   * error text independently of the others.
   */
  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditErrorMessageEmail;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditErrorMessageMobileNumber;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditErrorMessageName;

  /**
   * The three Label views follow the same per-suffix pattern as the error texts and are matched to
   * their inputs only by name.
   */
  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditLabelEmail;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditLabelMobileNumber;

  @NonNull
  public final ChTextView chTextFollowUpContactEntryEditLabelName;

  private ChPluginActivityFollowUpContactSettingsBinding(@NonNull ChLoadingBox rootView,
      @NonNull ChLinearLayout chLayoutFollowUpContactSettingsEmail,
      @NonNull ChLinearLayout chLayoutFollowUpContactSettingsMobileNumber,
      @NonNull ChLinearLayout chLayoutFollowUpContactSettingsName,
      @NonNull ChTextField chTextFieldFollowUpContactEntryEditEmail,
      @NonNull ChMobileNumberInput chTextFieldFollowUpContactEntryEditMobileNumber,
      @NonNull ChTextField chTextFieldFollowUpContactEntryEditName,
      @NonNull ChTextView chTextFollowUpContactEntryEditErrorMessageEmail,
      @NonNull ChTextView chTextFollowUpContactEntryEditErrorMessageMobileNumber,
      @NonNull ChTextView chTextFollowUpContactEntryEditErrorMessageName,
      @NonNull ChTextView chTextFollowUpContactEntryEditLabelEmail,
      @NonNull ChTextView chTextFollowUpContactEntryEditLabelMobileNumber,
      @NonNull ChTextView chTextFollowUpContactEntryEditLabelName) {
    this.rootView = rootView;
    this.chLayoutFollowUpContactSettingsEmail = chLayoutFollowUpContactSettingsEmail;
    this.chLayoutFollowUpContactSettingsMobileNumber = chLayoutFollowUpContactSettingsMobileNumber;
    this.chLayoutFollowUpContactSettingsName = chLayoutFollowUpContactSettingsName;
    this.chTextFieldFollowUpContactEntryEditEmail = chTextFieldFollowUpContactEntryEditEmail;
    this.chTextFieldFollowUpContactEntryEditMobileNumber = chTextFieldFollowUpContactEntryEditMobileNumber;
    this.chTextFieldFollowUpContactEntryEditName = chTextFieldFollowUpContactEntryEditName;
    this.chTextFollowUpContactEntryEditErrorMessageEmail = chTextFollowUpContactEntryEditErrorMessageEmail;
    this.chTextFollowUpContactEntryEditErrorMessageMobileNumber = chTextFollowUpContactEntryEditErrorMessageMobileNumber;
    this.chTextFollowUpContactEntryEditErrorMessageName = chTextFollowUpContactEntryEditErrorMessageName;
    this.chTextFollowUpContactEntryEditLabelEmail = chTextFollowUpContactEntryEditLabelEmail;
    this.chTextFollowUpContactEntryEditLabelMobileNumber = chTextFollowUpContactEntryEditLabelMobileNumber;
    this.chTextFollowUpContactEntryEditLabelName = chTextFollowUpContactEntryEditLabelName;
  }

  @Override
  @NonNull
  public ChLoadingBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityFollowUpContactSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no LayoutParams from its XML until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityFollowUpContactSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root instead of parent; bind must
    // receive that root, because it casts it to ChLoadingBox.
    View root = inflater.inflate(R.layout.ch_plugin_activity_follow_up_contact_settings, parent, false);
    // attachToParent true with a null parent throws at addView, so callers who attach must pass a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityFollowUpContactSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break at any check leaves id pointing at
    // the first view that was not found.
    missingId: {
      // The order of these twelve checks decides which id is reported: if both
      // ch_textFieldFollowUpContactEntryEditName and ch_textFollowUpContactEntryEditLabelName are
      // missing, the text field is named because it is checked earlier.
      id = R.id.ch_layoutFollowUpContactSettingsEmail;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth under the loading box.
      ChLinearLayout chLayoutFollowUpContactSettingsEmail = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFollowUpContactSettingsEmail == null) {
        break missingId;
      }

      id = R.id.ch_layoutFollowUpContactSettingsMobileNumber;
      ChLinearLayout chLayoutFollowUpContactSettingsMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFollowUpContactSettingsMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_layoutFollowUpContactSettingsName;
      ChLinearLayout chLayoutFollowUpContactSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFollowUpContactSettingsName == null) {
        break missingId;
      }

      id = R.id.ch_textFieldFollowUpContactEntryEditEmail;
      ChTextField chTextFieldFollowUpContactEntryEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextFieldFollowUpContactEntryEditEmail == null) {
        break missingId;
      }

      id = R.id.ch_textFieldFollowUpContactEntryEditMobileNumber;
      ChMobileNumberInput chTextFieldFollowUpContactEntryEditMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chTextFieldFollowUpContactEntryEditMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_textFieldFollowUpContactEntryEditName;
      ChTextField chTextFieldFollowUpContactEntryEditName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFieldFollowUpContactEntryEditName == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditErrorMessageEmail;
      ChTextView chTextFollowUpContactEntryEditErrorMessageEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditErrorMessageEmail == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditErrorMessageMobileNumber;
      ChTextView chTextFollowUpContactEntryEditErrorMessageMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditErrorMessageMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditErrorMessageName;
      ChTextView chTextFollowUpContactEntryEditErrorMessageName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditErrorMessageName == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditLabelEmail;
      ChTextView chTextFollowUpContactEntryEditLabelEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditLabelEmail == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditLabelMobileNumber;
      ChTextView chTextFollowUpContactEntryEditLabelMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditLabelMobileNumber == null) {
        break missingId;
      }

      id = R.id.ch_textFollowUpContactEntryEditLabelName;
      ChTextView chTextFollowUpContactEntryEditLabelName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFollowUpContactEntryEditLabelName == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a ChLoadingBox
      // fails here with ClassCastException rather than the missing-view message.
      return new ChPluginActivityFollowUpContactSettingsBinding((ChLoadingBox) rootView, chLayoutFollowUpContactSettingsEmail, chLayoutFollowUpContactSettingsMobileNumber, chLayoutFollowUpContactSettingsName, chTextFieldFollowUpContactEntryEditEmail, chTextFieldFollowUpContactEntryEditMobileNumber, chTextFieldFollowUpContactEntryEditName, chTextFollowUpContactEntryEditErrorMessageEmail, chTextFollowUpContactEntryEditErrorMessageMobileNumber, chTextFollowUpContactEntryEditErrorMessageName, chTextFollowUpContactEntryEditLabelEmail, chTextFollowUpContactEntryEditLabelMobileNumber, chTextFollowUpContactEntryEditLabelName);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // message identifies the exact view for a maintainer reading a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
