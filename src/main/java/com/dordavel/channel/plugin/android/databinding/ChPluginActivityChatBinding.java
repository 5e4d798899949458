/*
 * Holds typed references to the chat screen's views: recycler lists, a bottom placeholder layout,
 * the interaction view, an overlay card with its title, a banner, a floating button, a loader, a
 * date toast and a new-message alert. Instances come only from bind, called directly or through
 * the inflate overloads. bind looks up eleven children by id under a frame-layout root and builds
 * the object once all of them are present. The root is stored twice, as rootView and as
 * chChatRoot, so getRoot and that field return the same frame. Lookups run in a fixed order, and
 * the first failure ends bind with a NullPointerException naming that id.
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
import com.dordavel.channel.plugin.android.activity.chat.view.chat.ChatInteractionView;
import com.dordavel.channel.plugin.android.activity.chat.view.chat.NewMessageAlertView;
import com.dordavel.channel.plugin.android.view.scrollview.RecyclerBottomPlaceholderLayout;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;
import com.dordavel.channel.plugin.android.view.toast.DateToastView;

import io.channel.plugin.android.view.ChBanner;
import io.channel.plugin.android.view.ChLoadingBox;
import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.button.ChFloatingButton;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

public final class ChPluginActivityChatBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final ChBanner chBannerChatAlfWarning;

  @NonNull
  public final RecyclerBottomPlaceholderLayout chBottomLayoutChat;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by searching for a
   * child.
   */
  @NonNull
  public final ChFrameLayout chChatRoot;

  @NonNull
  public final ChFloatingButton chFloatingButtonChatAlfWarningShow;

  @NonNull
  public final ChCardView chLayoutChatOverlay;

  @NonNull
  public final ChLoadingBox chLoaderChat;

  @NonNull
  public final ChRecyclerView chRecyclerViewChat;

  @NonNull
  public final ChTextView chTextChatOverlayTitle;

  @NonNull
  public final DateToastView chViewChatDateToast;

  @NonNull
  public final ChatInteractionView chViewChatInteraction;

  @NonNull
  public final ChRecyclerView chViewChatOverlay;

  @NonNull
  public final NewMessageAlertView chViewNewMessageAlert;

  /**
   * The constructor is private, so every instance has passed bind's lookups. It stores the
   * references without checking them again.
   */
  private ChPluginActivityChatBinding(@NonNull ChFrameLayout rootView,
      @NonNull ChBanner chBannerChatAlfWarning,
      @NonNull RecyclerBottomPlaceholderLayout chBottomLayoutChat,
      @NonNull ChFrameLayout chChatRoot,
      @NonNull ChFloatingButton chFloatingButtonChatAlfWarningShow,
      @NonNull ChCardView chLayoutChatOverlay, @NonNull ChLoadingBox chLoaderChat,
      @NonNull ChRecyclerView chRecyclerViewChat, @NonNull ChTextView chTextChatOverlayTitle,
      @NonNull DateToastView chViewChatDateToast, @NonNull ChatInteractionView chViewChatInteraction,
      @NonNull ChRecyclerView chViewChatOverlay, @NonNull NewMessageAlertView chViewNewMessageAlert) {
    this.rootView = rootView;
    this.chBannerChatAlfWarning = chBannerChatAlfWarning;
    this.chBottomLayoutChat = chBottomLayoutChat;
    this.chChatRoot = chChatRoot;
    this.chFloatingButtonChatAlfWarningShow = chFloatingButtonChatAlfWarningShow;
    this.chLayoutChatOverlay = chLayoutChatOverlay;
    this.chLoaderChat = chLoaderChat;
    this.chRecyclerViewChat = chRecyclerViewChat;
    this.chTextChatOverlayTitle = chTextChatOverlayTitle;
    this.chViewChatDateToast = chViewChatDateToast;
    this.chViewChatInteraction = chViewChatInteraction;
    this.chViewChatOverlay = chViewChatOverlay;
    this.chViewNewMessageAlert = chViewNewMessageAlert;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChPluginActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChPluginActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params. Passing false makes the call return the
    // layout root that bind expects. A null parent combined with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ch_plugin_activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChPluginActivityChatBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before the lookup, so breaking out of this labeled block leaves id
    // naming the missing view. The code after the block relies on that.
    missingId: {
      id = R.id.ch_bannerChatAlfWarning;
      // findChildViewById takes its return type from this variable. A view that has this id but a
      // different class therefore fails here with ClassCastException, not with the missing-id
      // message.
      ChBanner chBannerChatAlfWarning = ViewBindings.findChildViewById(rootView, id);
      if (chBannerChatAlfWarning == null) {
        break missingId;
      }

      id = R.id.ch_bottomLayoutChat;
      RecyclerBottomPlaceholderLayout chBottomLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (chBottomLayoutChat == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root itself is used. The cast throws
      // ClassCastException if the layout root is not a ChFrameLayout.
      ChFrameLayout chChatRoot = (ChFrameLayout) rootView;

      id = R.id.ch_floatingButtonChatAlfWarningShow;
      ChFloatingButton chFloatingButtonChatAlfWarningShow = ViewBindings.findChildViewById(rootView, id);
      if (chFloatingButtonChatAlfWarningShow == null) {
        break missingId;
      }

      id = R.id.ch_layoutChatOverlay;
      ChCardView chLayoutChatOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutChatOverlay == null) {
        break missingId;
      }

      id = R.id.ch_loaderChat;
      ChLoadingBox chLoaderChat = ViewBindings.findChildViewById(rootView, id);
      if (chLoaderChat == null) {
        break missingId;
      }

      id = R.id.ch_recyclerViewChat;
      ChRecyclerView chRecyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (chRecyclerViewChat == null) {
        break missingId;
      }

      id = R.id.ch_textChatOverlayTitle;
      ChTextView chTextChatOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (chTextChatOverlayTitle == null) {
        break missingId;
      }

      id = R.id.ch_viewChatDateToast;
      DateToastView chViewChatDateToast = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatDateToast == null) {
        break missingId;
      }

      id = R.id.ch_viewChatInteraction;
      ChatInteractionView chViewChatInteraction = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatInteraction == null) {
        break missingId;
      }

      id = R.id.ch_viewChatOverlay;
      ChRecyclerView chViewChatOverlay = ViewBindings.findChildViewById(rootView, id);
      if (chViewChatOverlay == null) {
        break missingId;
      }

      id = R.id.ch_viewNewMessageAlert;
      NewMessageAlertView chViewNewMessageAlert = ViewBindings.findChildViewById(rootView, id);
      if (chViewNewMessageAlert == null) {
        break missingId;
      }

      return new ChPluginActivityChatBinding((ChFrameLayout) rootView, chBannerChatAlfWarning,
          chBottomLayoutChat, chChatRoot, chFloatingButtonChatAlfWarningShow, chLayoutChatOverlay,
          chLoaderChat, chRecyclerViewChat, chTextChatOverlayTitle, chViewChatDateToast,
          chViewChatInteraction, chViewChatOverlay, chViewNewMessageAlert);
    }
    // Worked case: if every view exists except the date toast, the seven lookups before it pass
    // and the eighth breaks out. id then holds R.id.ch_viewChatDateToast, the message names it,
    // and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
