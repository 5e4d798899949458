/*
 * Binds the new message alert layout: two card buttons and an avatar preview, held in typed fields
 * under a ChFrameLayout root. inflate produces the root from the layout resource and hands it to
 * bind. bind resolves the three views by ID in order and either returns a fully populated binding
 * or throws with the resource name of the first view not found.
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
import com.dordavel.channel.plugin.android.view.layout.AvatarLayout;

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChPluginViewNewMessageAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a ChFrameLayout.
   */
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChCardView chButtonNewMessage;

  @NonNull
  public final ChCardView chButtonScrollToBottom;

  /**
   * Typed as AvatarLayout; a view with this ID but of another type fails the cast in bind with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final AvatarLayout chLayoutAvatarPreview;

  private ChPluginViewNewMessageAlertBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChCardView chButtonNewMessage, @NonNull ChCardView chButtonScrollToBottom,
      @NonNull AvatarLayout chLayoutAvatarPreview) {
    this.rootView = rootView;
    this.chButtonNewMessage = chButtonNewMessage;
    this.chButtonScrollToBottom = chButtonScrollToBottom;
    this.chLayoutAvatarPreview = chLayoutAvatarPreview;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewNewMessageAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the returned view is the layout's root; attaching is done
   * separately with addView, which needs a non-null parent.
   */
  @NonNull
  public static ChPluginViewNewMessageAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_new_message_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewNewMessageAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out reports exactly the failing
    // view. For example, a missing scroll-to-bottom card reports ch_buttonScrollToBottom and skips
    // the avatar lookup.
    missingId: {
      id = R.id.ch_buttonNewMessage;
      ChCardView chButtonNewMessage = (ChCardView) ViewBindings.findChildViewById(rootView, id);
      if (chButtonNewMessage == null) {
        break missingId;
      }

      id = R.id.ch_buttonScrollToBottom;
      ChCardView chButtonScrollToBottom = (ChCardView) ViewBindings.findChildViewById(rootView, id);
      if (chButtonScrollToBottom == null) {
        break missingId;
      }

      id = R.id.ch_layoutAvatarPreview;
      AvatarLayout chLayoutAvatarPreview =
          (AvatarLayout) ViewBindings.findChildViewById(rootView, id);
      if (chLayoutAvatarPreview == null) {
        break missingId;
      }

      return new ChPluginViewNewMessageAlertBinding((ChFrameLayout) rootView, chButtonNewMessage,
          chButtonScrollToBottom, chLayoutAvatarPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
