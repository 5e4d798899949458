/*
 * Builds a typed holder for the loading box layout. inflate turns the layout resource into views
 * and hands the root to bind, which finds five required children by id and passes them, with the
 * root, to the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so no binding ever holds a null field.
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

import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.error.ChannelErrorView;

public final class ChPluginLayoutLoadingBoxBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChannelErrorView chErrorLoadingBoxDefault;

  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxContent;

  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxError;

  @NonNull
  public final ChFrameLayout chLayoutLoadingBoxProgress;

  @NonNull
  public final ChCircularProgressIndicator chProgressLoadingBoxDefault;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same instance.
   */
  @NonNull
  public final ChFrameLayout chRootLoadingBox;

  /**
   * Private, so instances come only from bind, after every child has been null-checked.
   */
  private ChPluginLayoutLoadingBoxBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChannelErrorView chErrorLoadingBoxDefault,
      @NonNull ChFrameLayout chLayoutLoadingBoxContent,
      @NonNull ChFrameLayout chLayoutLoadingBoxError,
      @NonNull ChFrameLayout chLayoutLoadingBoxProgress,
      @NonNull ChCircularProgressIndicator chProgressLoadingBoxDefault,
      @NonNull ChFrameLayout chRootLoadingBox) {
    this.rootView = rootView;
    this.chErrorLoadingBoxDefault = chErrorLoadingBoxDefault;
    this.chLayoutLoadingBoxContent = chLayoutLoadingBoxContent;
    this.chLayoutLoadingBoxError = chLayoutLoadingBoxError;
    this.chLayoutLoadingBoxProgress = chLayoutLoadingBoxProgress;
    this.chProgressLoadingBoxDefault = chProgressLoadingBoxDefault;
    this.chRootLoadingBox = chRootLoadingBox;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true, because LayoutInflater would
    // then return the parent instead of the new root that bind needs. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.ch_plugin_layout_loading_box, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginLayoutLoadingBoxBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Check order decides which id is reported. If ch_layoutLoadingBoxError and
    // ch_progressLoadingBoxDefault are both absent, the first two checks pass and the message
    // names ch_layoutLoadingBoxError.
    missingId: {
      id = R.id.ch_errorLoadingBoxDefault;
      ChannelErrorView chErrorLoadingBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (chErrorLoadingBoxDefault == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxContent;
      ChFrameLayout chLayoutLoadingBoxContent = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxContent == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxError;
      ChFrameLayout chLayoutLoadingBoxError = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxError == null) {
        break missingId;
      }

      id = R.id.ch_layoutLoadingBoxProgress;
      ChFrameLayout chLayoutLoadingBoxProgress = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutLoadingBoxProgress == null) {
        break missingId;
      }

      id = R.id.ch_progressLoadingBoxDefault;
      ChCircularProgressIndicator chProgressLoadingBoxDefault = ViewBindings.findChildViewById(rootView, id);
      if (chProgressLoadingBoxDefault == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ChFrameLayout. The root itself
      // gets no id check.
      ChFrameLayout chRootLoadingBox = (ChFrameLayout) rootView;

      return new ChPluginLayoutLoadingBoxBinding((ChFrameLayout) rootView,
          chErrorLoadingBoxDefault, chLayoutLoadingBoxContent, chLayoutLoadingBoxError,
          chLayoutLoadingBoxProgress, chProgressLoadingBoxDefault, chRootLoadingBox);
    }
    // Reached only through a break, so id holds the first missing id. getResourceName turns it
    // into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
