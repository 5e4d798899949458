/*
 * Binds the views of the ch_view_integration_instagram layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind, which finds all thirteen child views by id and passes them,
 * with the root, to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. If a child is missing, bind throws a NullPointerException naming the absent id, so a
 * returned binding always has every field set.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.dock.DockLayout;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.layout.PhotoViewPager;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewIntegrationInstagramBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout. bind casts it to ChLinearLayout, so the layout's root
   * must be that type or bind fails with a ClassCastException.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final ChLinearLayout chButtonSeeMoreInstagram;

  @NonNull
  public final DockLayout chDockInstagram;

  @NonNull
  public final ChImageView chIconInstagramVolume;

  @NonNull
  public final ChFlexboxLayout chLayoutInstagramAction;

  @NonNull
  public final ChLinearLayout chLayoutInstagramUsername;

  @NonNull
  public final HorizontalScrollView chScrollInstagramDock;

  @NonNull
  public final ChTextView chTextInstagramComment;

  @NonNull
  public final ChTextView chTextInstagramLike;

  @NonNull
  public final ChTextView chTextInstagramPage;

  @NonNull
  public final ChTextView chTextInstagramUsername;

  @NonNull
  public final ChBorderLayout chViewInstagramPage;

  @NonNull
  public final ChBorderLayout chViewInstagramVolume;

  @NonNull
  public final PhotoViewPager chViewPagerInstagram;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each field
   * refers to a view inside the same tree as rootView.
   */
  private ChViewIntegrationInstagramBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChLinearLayout chButtonSeeMoreInstagram, @NonNull DockLayout chDockInstagram,
      @NonNull ChImageView chIconInstagramVolume, @NonNull ChFlexboxLayout chLayoutInstagramAction,
      @NonNull ChLinearLayout chLayoutInstagramUsername,
      @NonNull HorizontalScrollView chScrollInstagramDock, @NonNull ChTextView chTextInstagramComment,
      @NonNull ChTextView chTextInstagramLike, @NonNull ChTextView chTextInstagramPage,
      @NonNull ChTextView chTextInstagramUsername, @NonNull ChBorderLayout chViewInstagramPage,
      @NonNull ChBorderLayout chViewInstagramVolume,
      @NonNull PhotoViewPager chViewPagerInstagram) {
    this.rootView = rootView;
    this.chButtonSeeMoreInstagram = chButtonSeeMoreInstagram;
    this.chDockInstagram = chDockInstagram;
    this.chIconInstagramVolume = chIconInstagramVolume;
    this.chLayoutInstagramAction = chLayoutInstagramAction;
    this.chLayoutInstagramUsername = chLayoutInstagramUsername;
    this.chScrollInstagramDock = chScrollInstagramDock;
    this.chTextInstagramComment = chTextInstagramComment;
    this.chTextInstagramLike = chTextInstagramLike;
    this.chTextInstagramPage = chTextInstagramPage;
    this.chTextInstagramUsername = chTextInstagramUsername;
    this.chViewInstagramPage = chViewInstagramPage;
    this.chViewInstagramVolume = chViewInstagramVolume;
    this.chViewPagerInstagram = chViewPagerInstagram;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent, and callers must add getRoot() to a container themselves.
   */
  @NonNull
  public static ChViewIntegrationInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewIntegrationInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are generated from it. Attaching is done by hand below so that bind runs on the layout's
    // root rather than on the parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.ch_view_integration_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewIntegrationInstagramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching. When a lookup returns null and breaks out
    // of this labeled block, id still names the view that was absent. For example, if the layout
    // lacks ch_dockInstagram, the first lookup succeeds, the second breaks, and the exception
    // below reports that id's resource name.
    missingId: {
      id = R.id.ch_buttonSeeMoreInstagram;
      // findChildViewById searches the views beneath rootView. The order of the lookups here only
      // decides which missing id is reported when more than one is absent.
      ChLinearLayout chButtonSeeMoreInstagram = ViewBindings.findChildViewById(rootView, id);
      if (chButtonSeeMoreInstagram == null) {
        break missingId;
      }

      id = R.id.ch_dockInstagram;
      DockLayout chDockInstagram = ViewBindings.findChildViewById(rootView, id);
      if (chDockInstagram == null) {
        break missingId;
      }

      id = R.id.ch_iconInstagramVolume;
      ChImageView chIconInstagramVolume = ViewBindings.findChildViewById(rootView, id);
      if (chIconInstagramVolume == null) {
        break missingId;
      }

      id = R.id.ch_layoutInstagramAction;
      ChFlexboxLayout chLayoutInstagramAction = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutInstagramAction == null) {
        break missingId;
      }

      id = R.id.ch_layoutInstagramUsername;
      ChLinearLayout chLayoutInstagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutInstagramUsername == null) {
        break missingId;
      }

      id = R.id.ch_scrollInstagramDock;
      HorizontalScrollView chScrollInstagramDock = ViewBindings.findChildViewById(rootView, id);
      if (chScrollInstagramDock == null) {
        break missingId;
      }

      id = R.id.ch_textInstagramComment;
      ChTextView chTextInstagramComment = ViewBindings.findChildViewById(rootView, id);
      if (chTextInstagramComment == null) {
        break missingId;
      }

      id = R.id.ch_textInstagramLike;
      ChTextView chTextInstagramLike = ViewBindings.findChildViewById(rootView, id);
      if (chTextInstagramLike == null) {
        break missingId;
      }

      id = R.id.ch_textInstagramPage;
      ChTextView chTextInstagramPage = ViewBindings.findChildViewById(rootView, id);
      if (chTextInstagramPage == null) {
        break missingId;
      }

      id = R.id.ch_textInstagramUsername;
      ChTextView chTextInstagramUsername = ViewBindings.findChildViewById(rootView, id);
      if (chTextInstagramUsername == null) {
        break missingId;
      }

      id = R.id.ch_viewInstagramPage;
      ChBorderLayout chViewInstagramPage = ViewBindings.findChildViewById(rootView, id);
      if (chViewInstagramPage == null) {
        break missingId;
      }

      id = R.id.ch_viewInstagramVolume;
      ChBorderLayout chViewInstagramVolume = ViewBindings.findChildViewById(rootView, id);
      if (chViewInstagramVolume == null) {
        break missingId;
      }

      id = R.id.ch_viewPagerInstagram;
      PhotoViewPager chViewPagerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (chViewPagerInstagram == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast of rootView fails if the
      // layout root is not a ChLinearLayout.
      return new ChViewIntegrationInstagramBinding((ChLinearLayout) rootView,
          chButtonSeeMoreInstagram, chDockInstagram, chIconInstagramVolume, chLayoutInstagramAction,
          chLayoutInstagramUsername, chScrollInstagramDock, chTextInstagramComment, chTextInstagramLike,
          chTextInstagramPage, chTextInstagramUsername, chViewInstagramPage, chViewInstagramVolume,
          chViewPagerInstagram);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
