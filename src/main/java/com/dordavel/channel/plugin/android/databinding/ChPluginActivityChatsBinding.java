/*
 * Gives typed access to the chat list screen: a global navigation view, a recycler list, two
 * buttons, a text view named as a button, layouts for the empty and start-new-chat areas, a border
 * layout, a loader, a circular progress indicator and a text view. bind looks up all eleven under
 * a frame-layout root in a fixed order. It builds the binding only when every view is found, and
 * its fields never change after that. The inflate overloads inflate the layout and pass its root
 * to bind. The first id that cannot be found is reported by resource name in a
 * NullPointerException, and the lookups after it are skipped.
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
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.view.layout.ChBorderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChCircularProgressIndicator;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.button.CancelButton;
import io.channel.plugin.android.view.button.NewChatButton;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityChatsBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final CancelButton chButtonChatsErrorClose;

  @NonNull
  public final NewChatButton chButtonChatsStartNewChat;

  @NonNull
  public final ChTextView chButtonReadChats;

  @NonNull
  public final GlobalNavigation chGnbChats;

  @NonNull
  public final ChLinearLayout chLayoutChatsEmpty;

  @NonNull
  public final ChFrameLayout chLayoutChatsStartNewChat;

  @NonNull
  public final ChBorderLayout chLayoutReadChats;

  @NonNull
  public final ChLoadingBox chLoaderChats;

  @NonNull
  public final ChCircularProgressIndicator chProgressReadChats;

  @NonNull
  public final ChRecyclerView chRecyclerChats;

  @NonNull
  public final ChTextView chTextReadChats;

  /**
   * Reachable only through bind, so every reference passed in has already been found. The fields
   * are final and assigned once.
   */
  private ChPluginActivityChatsBinding(@NonNull ChFrameLayout rootView,
      @NonNull CancelButton chButtonChatsErrorClose,
      @NonNull NewChatButton chButtonChatsStartNewChat, @NonNull ChTextView chButtonReadChats,
      @NonNull GlobalNavigation chGnbChats, @NonNull ChLinearLayout chLayoutChatsEmpty,
      @NonNull ChFrameLayout chLayoutChatsStartNewChat,
      @NonNull ChBorderLayout chLayoutReadChats, @NonNull ChLoadingBox chLoaderChats,
      @NonNull ChCircularProgressIndicator chProgressReadChats,
      @NonNull ChRecyclerView chRecyclerChats, @NonNull ChTextView chTextReadChats) {
    this.rootView = rootView;
    this.chButtonChatsErrorClose = chButtonChatsErrorClose;
    this.chButtonChatsStartNewChat = chButtonChatsStartNewChat;
    this.chButtonReadChats = chButtonReadChats;
    this.chGnbChats = chGnbChats;
    this.chLayoutChatsEmpty = chLayoutChatsEmpty;
    this.chLayoutChatsStartNewChat = chLayoutChatsStartNewChat;
    this.chLayoutReadChats = chLayoutReadChats;
    this.chLoaderChats = chLoaderChats;
    this.chProgressReadChats = chProgressReadChats;
    this.chRecyclerChats = chRecyclerChats;
    this.chTextReadChats = chTextReadChats;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityChatsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and layout params that need a parent are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityChatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent, which bind needs, while a
    // non-null parent still supplies layout params. Attaching is done by hand below. Calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.ch_plugin_activity_chats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityChatsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break out of this block leaves id pointing at the
    // missing view. The code after the block turns that id into the error message.
    missingId: {
      id = R.id.ch_buttonChatsErrorClose;
      // The result type is inferred from the variable. A view found under this id with another
      // class throws ClassCastException rather than the missing-id error.
      CancelButton chButtonChatsErrorClose = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatsErrorClose == null) {
        break missingId;
      }

      id = R.id.ch_buttonChatsStartNewChat;
      NewChatButton chButtonChatsStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chButtonChatsStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_buttonReadChats;
      ChTextView chButtonReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chButtonReadChats == null) {
        break missingId;
      }

      id = R.id.ch_gnbChats;
      GlobalNavigation chGnbChats = ViewBindings.findChildViewById(rootView, id);
      if (chGnbChats == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatsEmpty;
      ChLinearLayout chLayoutChatsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatsEmpty == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatsStartNewChat;
      ChFrameLayout chLayoutChatsStartNewChat = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatsStartNewChat == null) {
        break missingId;
      }

      id = R.id.ch_layoutReadChats;
      ChBorderLayout chLayoutReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutReadChats == null) {
        break missingId;
      }

      id = R.id.ch_loaderChats;
      ChLoadingBox chLoaderChats = ViewBindings.findChildViewById(rootView, id);
      if (chLoaderChats == null) {
        break missingId;
      }

      id = R.id.ch_progressReadChats;
      ChCircularProgressIndicator chProgressReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chProgressReadChats == null) {
        break missingId;
      }

      id = R.id.ch_recyclerChats;
      ChRecyclerView chRecyclerChats = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerChats == null) {
        break missingId;
      }

      id = R.id.ch_textReadChats;
      ChTextView chTextReadChats = ViewBindings.findChildViewById(rootView, id);
      if (chTextReadChats == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ChFrameLayout; otherwise ClassCastException is
      // thrown after all the lookups have succeeded.
      return new ChPluginActivityChatsBinding((ChFrameLayout) rootView, chButtonChatsErrorClose,
          chButtonChatsStartNewChat, chButtonReadChats, chGnbChats, chLayoutChatsEmpty,
          chLayoutChatsStartNewChat, chLayoutReadChats, chLoaderChats, chProgressReadChats,
          chRecyclerChats, chTextReadChats);
    }
    // Example: if only ch_gnbChats is absent, the first three lookups succeed and the fourth
    // breaks out. The message then ends with the name getResourceName gives for R.id.ch_gnbChats,
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
