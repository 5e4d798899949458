/*
 * Binds the full-screen push popup layout, whose root is a ScrollView, to a close frame, a cancel
 * button and the popup content view. inflate creates the tree from the layout resource and hands
 * its root to bind. bind resolves the three views by ID and returns a binding only when all are
 * present; otherwise it throws with the name of the first missing ID.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;

import io.channel.plugin.android.presentation.common.message.view.FullScreenPopupContentView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChPluginViewPushFullScreenBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so the layout must have a ScrollView as its top view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ChFrameLayout chButtonPopupClose;

  @NonNull
  public final CancelButton chImageFullScreenPopupClose;

  @NonNull
  public final FullScreenPopupContentView chPopupFullScreenPopupContent;

  private ChPluginViewPushFullScreenBinding(@NonNull ScrollView rootView,
      @NonNull ChFrameLayout chButtonPopupClose,
      @NonNull CancelButton chImageFullScreenPopupClose,
      @NonNull FullScreenPopupContentView chPopupFullScreenPopupContent) {
    this.rootView = rootView;
    this.chButtonPopupClose = chButtonPopupClose;
    this.chImageFullScreenPopupClose = chImageFullScreenPopupClose;
    this.chPopupFullScreenPopupContent = chPopupFullScreenPopupContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginViewPushFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters during inflation. When attachToParent is true,
   * addView attaches the view afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ChPluginViewPushFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ch_plugin_view_push_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginViewPushFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // The close frame is checked before the close image, and both before the content, so a layout
    // lacking all three reports ch_buttonPopupClose.
    missingId: {
      id = R.id.ch_buttonPopupClose;
      ChFrameLayout chButtonPopupClose = (ChFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chButtonPopupClose == null) {
        break missingId;
      }

      id = R.id.ch_imageFullScreenPopupClose;
      CancelButton chImageFullScreenPopupClose =
          (CancelButton) ViewBindings.findChildViewById(rootView, id);
      if (chImageFullScreenPopupClose == null) {
        break missingId;
      }

      id = R.id.ch_popupFullScreenPopupContent;
      FullScreenPopupContentView chPopupFullScreenPopupContent =
          (FullScreenPopupContentView) ViewBindings.findChildViewById(rootView, id);
      if (chPopupFullScreenPopupContent == null) {
        break missingId;
      }

      return new ChPluginViewPushFullScreenBinding((ScrollView) rootView, chButtonPopupClose,
          chImageFullScreenPopupClose, chPopupFullScreenPopupContent);
    }
    // Runs only after a break; id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
