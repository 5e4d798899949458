/*
 * Binds the manager-profile bottom-sheet layout to typed fields. The inflate overloads build the
 * tree from R.layout.ch_dialog_bottom_sheet_manager_profile and pass its root to bind. bind finds
 * nine descendants: the avatar, the close button, the email and phone cards, the button row and
 * four text views. It passes them with the root, cast to ChLinearLayout, to the private
 * constructor. Missing views are reported by resource name in a NullPointerException, and getRoot
 * returns the linear layout that holds the sheet.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Only bind creates instances, and it does so only after all nine lookups return a view, so every
 * public field is set and non-null.
 */
public final class ChDialogBottomSheetManagerProfileBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarManagerProfileBottomSheet;

  @NonNull
  public final BezierButton chButtonManagerProfileBottomSheetClose;

  /**
   * Typed as ChCardView rather than a button class, so click handling is attached to the card
   * itself.
   */
  @NonNull
  public final ChCardView chButtonManagerProfileBottomSheetEmail;

  @NonNull
  public final ChCardView chButtonManagerProfileBottomSheetPhone;

  /**
   * Container lookup only; its children are bound separately by their own IDs, not through this
   * field.
   */
  @NonNull
  public final ChLinearLayout chLayoutManagerProfileBottomSheetButton;

  @NonNull
  public final ChTextView chTextManagerProfileBottomSheetDescription;

  @NonNull
  public final ChTextView chTextManagerProfileBottomSheetEmail;

  @NonNull
  public final ChTextView chTextManagerProfileBottomSheetName;

  @NonNull
  public final ChTextView chTextManagerProfileBottomSheetPhone;

  private ChDialogBottomSheetManagerProfileBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarManagerProfileBottomSheet,
      @NonNull BezierButton chButtonManagerProfileBottomSheetClose,
      @NonNull ChCardView chButtonManagerProfileBottomSheetEmail,
      @NonNull ChCardView chButtonManagerProfileBottomSheetPhone,
      @NonNull ChLinearLayout chLayoutManagerProfileBottomSheetButton,
      @NonNull ChTextView chTextManagerProfileBottomSheetDescription,
      @NonNull ChTextView chTextManagerProfileBottomSheetEmail,
      @NonNull ChTextView chTextManagerProfileBottomSheetName,
      @NonNull ChTextView chTextManagerProfileBottomSheetPhone) {
    this.rootView = rootView;
    this.chAvatarManagerProfileBottomSheet = chAvatarManagerProfileBottomSheet;
    this.chButtonManagerProfileBottomSheetClose = chButtonManagerProfileBottomSheetClose;
    this.chButtonManagerProfileBottomSheetEmail = chButtonManagerProfileBottomSheetEmail;
    this.chButtonManagerProfileBottomSheetPhone = chButtonManagerProfileBottomSheetPhone;
    this.chLayoutManagerProfileBottomSheetButton = chLayoutManagerProfileBottomSheetButton;
    this.chTextManagerProfileBottomSheetDescription = chTextManagerProfileBottomSheetDescription;
    this.chTextManagerProfileBottomSheetEmail = chTextManagerProfileBottomSheetEmail;
    this.chTextManagerProfileBottomSheetName = chTextManagerProfileBottomSheetName;
    this.chTextManagerProfileBottomSheetPhone = chTextManagerProfileBottomSheetPhone;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChDialogBottomSheetManagerProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChDialogBottomSheetManagerProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added by addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ch_dialog_bottom_sheet_manager_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChDialogBottomSheetManagerProfileBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the resource being looked up, so any break out of this
    // labeled block carries the ID of the first missing view to the throw below. The search order
    // is fixed: avatar, close, email, phone, button row, description, email text, name, phone
    // text. Only the first miss is reported, even if several views are absent.
    missingId: {
      id = R.id.ch_avatarManagerProfileBottomSheet;
      AvatarLayout chAvatarManagerProfileBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarManagerProfileBottomSheet == null) {
        break missingId;
      }

      id = R.id.ch_buttonManagerProfileBottomSheetClose;
      BezierButton chButtonManagerProfileBottomSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonManagerProfileBottomSheetClose == null) {
        break missingId;
      }

      id = R.id.ch_buttonManagerProfileBottomSheetEmail;
      ChCardView chButtonManagerProfileBottomSheetEmail = ViewBindings.findChildViewById(rootView, id);
      if (chButtonManagerProfileBottomSheetEmail == null) {
        break missingId;
      }

      id = R.id.ch_buttonManagerProfileBottomSheetPhone;
      ChCardView chButtonManagerProfileBottomSheetPhone = ViewBindings.findChildViewById(rootView, id);
      if (chButtonManagerProfileBottomSheetPhone == null) {
        break missingId;
      }

      id = R.id.ch_layoutManagerProfileBottomSheetButton;
      ChLinearLayout chLayoutManagerProfileBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutManagerProfileBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.ch_textManagerProfileBottomSheetDescription;
      ChTextView chTextManagerProfileBottomSheetDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextManagerProfileBottomSheetDescription == null) {
        break missingId;
      }

      id = R.id.ch_textManagerProfileBottomSheetEmail;
      ChTextView chTextManagerProfileBottomSheetEmail = ViewBindings.findChildViewById(rootView, id);
      if (chTextManagerProfileBottomSheetEmail == null) {
        break missingId;
      }

      id = R.id.ch_textManagerProfileBottomSheetName;
      ChTextView chTextManagerProfileBottomSheetName = ViewBindings.findChildViewById(rootView, id);
      if (chTextManagerProfileBottomSheetName == null) {
        break missingId;
      }

      id = R.id.ch_textManagerProfileBottomSheetPhone;
      ChTextView chTextManagerProfileBottomSheetPhone = ViewBindings.findChildViewById(rootView, id);
      if (chTextManagerProfileBottomSheetPhone == null) {
        break missingId;
      }

      // The root cast comes only after all nine lookups; a rootView that is not a ChLinearLayout
      // fails here with ClassCastException instead of the missing-ID error.
      return new ChDialogBottomSheetManagerProfileBinding((ChLinearLayout) rootView,
          chAvatarManagerProfileBottomSheet, chButtonManagerProfileBottomSheetClose,
          chButtonManagerProfileBottomSheetEmail, chButtonManagerProfileBottomSheetPhone,
          chLayoutManagerProfileBottomSheetButton, chTextManagerProfileBottomSheetDescription,
          chTextManagerProfileBottomSheetEmail, chTextManagerProfileBottomSheetName,
          chTextManagerProfileBottomSheetPhone);
    }
    // Example: if only the name text view is missing, the first seven lookups succeed and the
    // eighth breaks. id then holds R.id.ch_textManagerProfileBottomSheetName, and the message ends
    // with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
