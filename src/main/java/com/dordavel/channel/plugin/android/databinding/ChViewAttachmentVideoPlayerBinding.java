/*
 * Wraps the attachment video player layout so callers reach its single PlayerView child through a
 * typed field instead of looking it up by id. Both inflate overloads inflate the layout and hand
 * the root to bind. bind resolves the child once and either returns a complete binding or throws,
 * so a binding instance never holds a missing view.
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
import com.google.android.exoplayer2.ui.PlayerView;

import io.channel.plugin.android.view.base.ChFrameLayout;

public final class ChViewAttachmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ChFrameLayout rootView;

  @NonNull
  public final PlayerView chPlayerAttachment;

  private ChViewAttachmentVideoPlayerBinding(@NonNull ChFrameLayout rootView,
      @NonNull PlayerView chPlayerAttachment) {
    this.rootView = rootView;
    this.chPlayerAttachment = chPlayerAttachment;
  }

  @Override
  @NonNull
  public ChFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewAttachmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewAttachmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params from
    // the parent but still return the inflated root itself. Attaching is done by hand below, so a
    // parent is needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ch_view_attachment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewAttachmentVideoPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ch_playerAttachment;
      PlayerView chPlayerAttachment = ViewBindings.findChildViewById(rootView, id);
      if (chPlayerAttachment == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ChFrameLayout; any other root type fails
      // here with a ClassCastException.
      return new ChViewAttachmentVideoPlayerBinding((ChFrameLayout) rootView, chPlayerAttachment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
