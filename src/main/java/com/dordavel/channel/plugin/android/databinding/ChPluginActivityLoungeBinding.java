/*
 * Connects the views of the ch_plugin_activity_lounge layout to typed fields: an error close
 * button, a loading box, a navigation tab and a screen pager. Both inflate overloads inflate the
 * layout and pass the root to bind. bind finds the four children in a fixed order and requires
 * every one of them. A missing child causes a NullPointerException naming its resource, and
 * getRoot returns the ChFrameLayout that the root is cast to.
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

import io.channel.plugin.android.feature.lounge.navigation.LoungeNavigationTab;
import io.channel.plugin.android.feature.lounge.pager.LoungeScreenPager;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.CancelButton;

public final class ChPluginActivityLoungeBinding implements ViewBinding {
  /**
   * The root must be a ChFrameLayout, and getRoot returns it already narrowed to that type.
   */
  @NonNull
  private final ChFrameLayout rootView;

  /**
   * The close button is required by bind just like the other views, so the layout must always
   * contain it even when no error is shown.
   */
  @NonNull
  public final CancelButton chButtonLoungeErrorClose;

  @NonNull
  public final ChLoadingBox chLoaderLounge;

  /**
   * The tab and the pager are separate fields, so any link between the selected tab and the page
   * shown must be set up by the code that uses this binding.
   */
  @NonNull
  public final LoungeNavigationTab chNavigationTab;

  @NonNull
  public final LoungeScreenPager chPagerScreen;

  private ChPluginActivityLoungeBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonLoungeErrorClose, @NonNull ChLoadingBox chLoaderLounge,
      @NonNull LoungeNavigationTab chNavigationTab, @NonNull LoungeScreenPager chPagerScreen) {
    this.rootView = rootView;
    this.chButtonLoungeErrorClose = chButtonLoungeErrorClose;
    this.chLoaderLounge = chLoaderLounge;
    this.chNavigationTab = chNavigationTab;
    this.chPagerScreen = chPagerScreen;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityLoungeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from the root's XML until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityLoungeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; parent is only
    // used to work out LayoutParams.
    View root = inflater.inflate(R.layout.ch_plugin_activity_lounge, parent, false);
    // addView is called on parent without a null check, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityLoungeBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return, leaving id set to the view that was not found.
    missingId: {
      id = R.id.ch_buttonLoungeErrorClose;
      CancelButton chButtonLoungeErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonLoungeErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_loaderLounge;
      ChLoadingBox chLoaderLounge = ViewBindings.findChildViewById(rootView, id);
      if (chLoaderLounge == null) {
        break missingId;
      }

      id = R.id.ch_navigationTab;
      LoungeNavigationTab chNavigationTab = ViewBindings.findChildViewById(rootView, id);
      if (chNavigationTab == null) {
        break missingId;
      }

      id = R.id.ch_pagerScreen;
      LoungeScreenPager chPagerScreen = ViewBindings.findChildViewById(rootView, id);
      if (chPagerScreen == null) {
        break missingId;
      }

      // The cast to ChFrameLayout happens only after all four lookups succeed, so a missing view
      // is reported ahead of a wrong root type.
      return new ChPluginActivityLoungeBinding((ChFrameLayout) rootView, chButtonLoungeErrorClose, chLoaderLounge, chNavigationTab, chPagerScreen);
    }
    // If, for example, only the pager is missing, the last id assigned is ch_pagerScreen, and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
