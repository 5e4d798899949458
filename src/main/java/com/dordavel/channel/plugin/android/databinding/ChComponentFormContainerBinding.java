/*
 * View binding for the form container layout. inflate inflates the layout and passes its root to
 * bind, which looks up the four required children by id and builds the holder. The public fields
 * are final, so one binding always points at the same views.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Binds the form container layout: the column the form groups are added to, the follow-up notice
 * and the edit and submit buttons.
 */
public final class ChComponentFormContainerBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BezierButton chButtonFormContainerEdit;

  @NonNull
  public final BezierButton chButtonFormContainerSubmit;

  @NonNull
  public final ChLinearLayout chLayoutFormContainerGroups;

  @NonNull
  public final ChTextView chTextFormContainerFollowUpNotice;

  private ChComponentFormContainerBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonFormContainerEdit,
      @NonNull BezierButton chButtonFormContainerSubmit,
      @NonNull ChLinearLayout chLayoutFormContainerGroups,
      @NonNull ChTextView chTextFormContainerFollowUpNotice) {
    this.rootView = rootView;
    this.chButtonFormContainerEdit = chButtonFormContainerEdit;
    this.chButtonFormContainerSubmit = chButtonFormContainerSubmit;
    this.chLayoutFormContainerGroups = chLayoutFormContainerGroups;
    this.chTextFormContainerFollowUpNotice = chTextFormContainerFollowUpNotice;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChComponentFormContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the XML, and the caller adds it to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChComponentFormContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the XML layout params be built for that
    // parent, while the attach happens explicitly below. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ch_component_form_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so missing views fail in one place.
    return bind(root);
  }

  @NonNull
  public static ChComponentFormContainerBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so a break out of the block reports the first one
    // missing.
    int id;
    // Each lookup breaks out on null, so reaching the return means all four views were found.
    missingId: {
      id = R.id.ch_buttonFormContainerEdit;
      BezierButton chButtonFormContainerEdit = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFormContainerEdit == null) {
        break missingId;
      }

      id = R.id.ch_buttonFormContainerSubmit;
      BezierButton chButtonFormContainerSubmit = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFormContainerSubmit == null) {
        break missingId;
      }

      id = R.id.ch_layoutFormContainerGroups;
      ChLinearLayout chLayoutFormContainerGroups = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFormContainerGroups == null) {
        break missingId;
      }

      id = R.id.ch_textFormContainerFollowUpNotice;
      ChTextView chTextFormContainerFollowUpNotice = ViewBindings.findChildViewById(rootView, id);
      if (chTextFormContainerFollowUpNotice == null) {
        break missingId;
      }

      // The root must itself be a ChLinearLayout, or this cast throws ClassCastException.
      return new ChComponentFormContainerBinding((ChLinearLayout) rootView,
          chButtonFormContainerEdit, chButtonFormContainerSubmit, chLayoutFormContainerGroups,
          chTextFormContainerFollowUpNotice);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
