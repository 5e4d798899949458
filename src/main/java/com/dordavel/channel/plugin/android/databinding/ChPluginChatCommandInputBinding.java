/*
 * Wraps the chat command input layout by inflating ch_plugin_chat_command_input, or by taking a
 * root that is already inflated, and resolving eight child views by ID into public final fields.
 * Both inflate overloads end in bind, the only path to the private constructor, so an instance
 * exists only once every required child has been found. A missing child or a view of an unexpected
 * class makes bind throw instead of returning a partial binding. The stored references never
 * change after construction.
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

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.libs.blurview.ChBlurView;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.round_corner.ChInverseRoundCornerLayout;

public final class ChPluginChatCommandInputBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final BezierButton chButtonChatCommandInputCancel;

  @NonNull
  public final BezierButton chButtonChatCommandInputExecute;

  @NonNull
  public final ChFlexboxLayout chFlexLayoutChatCommandItems;

  @NonNull
  public final ChLinearLayout chLayoutChatInput;

  @NonNull
  public final ChBlurView chLayoutChatInputBackground;

  @NonNull
  public final ChInverseRoundCornerLayout chLayoutChatInputContent;

  @NonNull
  public final ChCircularProgressIndicator chProgressChatCommandInputExecute;

  @NonNull
  public final ChCardView chProgressChatCommandInputExecuteLayout;

  private ChPluginChatCommandInputBinding(@NonNull ChLinearLayout rootView,
      @NonNull BezierButton chButtonChatCommandInputCancel,
      @NonNull BezierButton chButtonChatCommandInputExecute,
      @NonNull ChFlexboxLayout chFlexLayoutChatCommandItems, @NonNull ChLinearLayout chLayoutChatInput,
      @NonNull ChBlurView chLayoutChatInputBackground,
      @NonNull ChInverseRoundCornerLayout chLayoutChatInputContent,
      @NonNull ChCircularProgressIndicator chProgressChatCommandInputExecute,
      @NonNull ChCardView chProgressChatCommandInputExecuteLayout) {
    this.rootView = rootView;
    this.chButtonChatCommandInputCancel = chButtonChatCommandInputCancel;
    this.chButtonChatCommandInputExecute = chButtonChatCommandInputExecute;
    this.chFlexLayoutChatCommandItems = chFlexLayoutChatCommandItems;
    this.chLayoutChatInput = chLayoutChatInput;
    this.chLayoutChatInputBackground = chLayoutChatInputBackground;
    this.chLayoutChatInputContent = chLayoutChatInputContent;
    this.chProgressChatCommandInputExecute = chProgressChatCommandInputExecute;
    this.chProgressChatCommandInputExecuteLayout = chProgressChatCommandInputExecuteLayout;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static ChPluginChatCommandInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginChatCommandInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false because inflating with true would return the parent instead of the layout's own
    // root, and bind needs that root.
    View root = inflater.inflate(R.layout.ch_plugin_chat_command_input, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginChatCommandInputBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup breaks out of this labeled block on null and falls through to the throw below;
    // only a full pass reaches the return. Lookups run in field order and id always holds the
    // current one, so only the first missing ID is reported: if the cancel button exists but the
    // execute button does not, id is R.id.ch_buttonChatCommandInputExecute at the break.
    missingId: {
      id = R.id.ch_buttonChatCommandInputCancel;
      // findChildViewById searches the descendants of rootView but not rootView itself, and its
      // result is cast to the declared type, so a matching ID on a view of another class throws
      // ClassCastException.
      BezierButton chButtonChatCommandInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatCommandInputCancel == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatCommandInputExecute;
      BezierButton chButtonChatCommandInputExecute = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatCommandInputExecute == null) {
        break missingId;
      }

      id = R.id.ch_flexLayoutChatCommandItems;
      ChFlexboxLayout chFlexLayoutChatCommandItems = ViewBindings.findChildViewById(rootView, id);
      if (chFlexLayoutChatCommandItems == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInput;
      ChLinearLayout chLayoutChatInput = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInput == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputBackground;
      ChBlurView chLayoutChatInputBackground = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputBackground == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatInputContent;
      ChInverseRoundCornerLayout chLayoutChatInputContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatInputContent == null) {
        break missingId;
      }

      id = R.id.ch_progressChatCommandInputExecute;
      ChCircularProgressIndicator chProgressChatCommandInputExecute = ViewBindings.findChildViewById(rootView, id);
      if (chProgressChatCommandInputExecute == null) {
        break missingId;
      }

      id = R.id.ch_progressChatCommandInputExecuteLayout;
      ChCardView chProgressChatCommandInputExecuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chProgressChatCommandInputExecuteLayout == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong class could fail the cast.
      return new ChPluginChatCommandInputBinding((ChLinearLayout) rootView,
          chButtonChatCommandInputCancel, chButtonChatCommandInputExecute,
          chFlexLayoutChatCommandItems, chLayoutChatInput, chLayoutChatInputBackground,
          chLayoutChatInputContent, chProgressChatCommandInputExecute,
          chProgressChatCommandInputExecuteLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
