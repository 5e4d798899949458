/*
 * Binds the reaction-manager row layout, an avatar next to a name text, to typed references.
 * inflate builds the root view from the layout resource and passes it to bind. bind looks up both
 * children by ID and returns a binding only if both are found; otherwise it throws, naming the
 * first missing ID. The instance holds only these references and the root.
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
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChHolderReactionManagerBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ChLinearLayout, so any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarReactionManager;

  @NonNull
  public final ChTextView chTextReactionManagerName;

  private ChHolderReactionManagerBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarReactionManager,
      @NonNull ChTextView chTextReactionManagerName) {
    this.rootView = rootView;
    this.chAvatarReactionManager = chAvatarReactionManager;
    this.chTextReactionManagerName = chTextReactionManagerName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChHolderReactionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChHolderReactionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens through addView so that the
    // returned binding wraps the layout root, not the parent.
    View root = inflater.inflate(R.layout.ch_holder_reaction_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChHolderReactionManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The avatar is checked first, so if both views are missing the error names this ID.
      id = R.id.ch_avatarReactionManager;
      AvatarLayout chAvatarReactionManager = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarReactionManager == null) {
        break missingId;
      }

      id = R.id.ch_textReactionManagerName;
      ChTextView chTextReactionManagerName = ViewBindings.findChildViewById(rootView, id);
      if (chTextReactionManagerName == null) {
        break missingId;
      }

      // Built only after both lookups returned non-null, which keeps the @NonNull fields true.
      return new ChHolderReactionManagerBinding((ChLinearLayout) rootView, chAvatarReactionManager,
          chTextReactionManagerName);
    }
    // Resolves the recorded ID to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
