/*
 * Binds the channel error layout, which has a ChFrameLayout root. inflate creates the views from
 * R.layout.ch_view_channel_error and passes the root to bind, which looks up seven children by ID
 * in order: an avatar, two BezierButtons, an image, two text views and a ChLinearLayout. Every
 * public field is set once in the private constructor, and bind is its only caller, so a returned
 * binding holds no null view. The first child not found ends binding with a NullPointerException
 * naming its ID.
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

import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewChannelErrorBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarChannelError;

  @NonNull
  public final BezierButton chButtonChannelErrorRefresh;

  /**
   * A separate BezierButton from the refresh button, found under its own ID, so each can be
   * configured independently.
   */
  @NonNull
  public final BezierButton chButtonChannelErrorStatus;

  @NonNull
  public final ChImageView chImageChannelError;

  @NonNull
  public final ChTextView chTextChannelErrorDescription;

  @NonNull
  public final ChTextView chTextChannelErrorTitle;

  /**
   * Looked up within this error layout like the other children, under R.id.ch_viewHomeScreenError.
   */
  @NonNull
  public final ChLinearLayout chViewHomeScreenError;

  private ChViewChannelErrorBinding(@NonNull ChFrameLayout rootView,
      @NonNull AvatarLayout chAvatarChannelError, @NonNull BezierButton chButtonChannelErrorRefresh,
      @NonNull BezierButton chButtonChannelErrorStatus, @NonNull ChImageView chImageChannelError,
      @NonNull ChTextView chTextChannelErrorDescription,
      @NonNull ChTextView chTextChannelErrorTitle,
      @NonNull ChLinearLayout chViewHomeScreenError) {
    this.rootView = rootView;
    this.chAvatarChannelError = chAvatarChannelError;
    this.chButtonChannelErrorRefresh = chButtonChannelErrorRefresh;
    this.chButtonChannelErrorStatus = chButtonChannelErrorStatus;
    this.chImageChannelError = chImageChannelError;
    this.chTextChannelErrorDescription = chTextChannelErrorDescription;
    this.chTextChannelErrorTitle = chTextChannelErrorTitle;
    this.chViewHomeScreenError = chViewHomeScreenError;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChannelErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached; whoever calls this must add getRoot() to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChannelErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects; passing
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.ch_view_channel_error, parent, false);
    // Only safe with a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChannelErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and id always holds the current one; e.g. if the avatar and
      // refresh button are found but the status button is not, the message names
      // ch_buttonChannelErrorStatus.
      id = R.id.ch_avatarChannelError;
      AvatarLayout chAvatarChannelError = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarChannelError == null) {
        break missingId;
      }

      id = R.id.ch_buttonChannelErrorRefresh;
      BezierButton chButtonChannelErrorRefresh = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChannelErrorRefresh == null) {
        break missingId;
      }

      id = R.id.ch_buttonChannelErrorStatus;
      BezierButton chButtonChannelErrorStatus = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChannelErrorStatus == null) {
        break missingId;
      }

      id = R.id.ch_imageChannelError;
      ChImageView chImageChannelError = ViewBindings.findChildViewById(rootView, id);
      if (chImageChannelError == null) {
        break missingId;
      }

      id = R.id.ch_textChannelErrorDescription;
      ChTextView chTextChannelErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (chTextChannelErrorDescription == null) {
        break missingId;
      }

      id = R.id.ch_textChannelErrorTitle;
      ChTextView chTextChannelErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextChannelErrorTitle == null) {
        break missingId;
      }

      id = R.id.ch_viewHomeScreenError;
      ChLinearLayout chViewHomeScreenError = ViewBindings.findChildViewById(rootView, id);
      if (chViewHomeScreenError == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout root to be a ChFrameLayout.
      return new ChViewChannelErrorBinding((ChFrameLayout) rootView, chAvatarChannelError,
          chButtonChannelErrorRefresh, chButtonChannelErrorStatus, chImageChannelError,
          chTextChannelErrorDescription, chTextChannelErrorTitle, chViewHomeScreenError);
    }
    // The resource name makes the exception name the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
