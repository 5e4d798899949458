/*
 * Binds the channel name layout, whose seven children pair up under Default and EmptyCoverArea
 * names: each group has its own ChLinearLayout container, ChTextView and OperationTimeView, with
 * an AvatarLayout in the default group only. inflate builds R.layout.ch_view_channel_name and bind
 * resolves all seven, both groups included, so one binding reaches every view. The root is a
 * ChLinearLayout, and a child not found stops binding with a NullPointerException that names it.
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
import io.channel.plugin.android.view.button.OperationTimeView;

public final class ChViewChannelNameBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  @NonNull
  public final AvatarLayout chAvatarDefaultTypeChannelProfile;

  @NonNull
  public final OperationTimeView chButtonDefaultTypeShowOperationTime;

  /**
   * Same type as the default-type operation-time button but a different view under its own ID, so
   * the two must not be swapped when wiring them up.
   */
  @NonNull
  public final OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime;

  /**
   * Although the root is also a ChLinearLayout, this field is a child found by ID, not the root.
   */
  @NonNull
  public final ChLinearLayout chLayoutDefaultType;

  @NonNull
  public final ChLinearLayout chLayoutEmptyCoverAreaType;

  @NonNull
  public final ChTextView chTextDefaultTypeChannelName;

  @NonNull
  public final ChTextView chTextEmptyCoverAreaTypeChannelName;

  private ChViewChannelNameBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarDefaultTypeChannelProfile,
      @NonNull OperationTimeView chButtonDefaultTypeShowOperationTime,
      @NonNull OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime,
      @NonNull ChLinearLayout chLayoutDefaultType,
      @NonNull ChLinearLayout chLayoutEmptyCoverAreaType,
      @NonNull ChTextView chTextDefaultTypeChannelName,
      @NonNull ChTextView chTextEmptyCoverAreaTypeChannelName) {
    this.rootView = rootView;
    this.chAvatarDefaultTypeChannelProfile = chAvatarDefaultTypeChannelProfile;
    this.chButtonDefaultTypeShowOperationTime = chButtonDefaultTypeShowOperationTime;
    this.chButtonEmptyCoverAreaTypeShowOperationTime = chButtonEmptyCoverAreaTypeShowOperationTime;
    this.chLayoutDefaultType = chLayoutDefaultType;
    this.chLayoutEmptyCoverAreaType = chLayoutEmptyCoverAreaType;
    this.chTextDefaultTypeChannelName = chTextDefaultTypeChannelName;
    this.chTextEmptyCoverAreaTypeChannelName = chTextEmptyCoverAreaTypeChannelName;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewChannelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewChannelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; with true it would
    // return the parent.
    View root = inflater.inflate(R.layout.ch_view_channel_name, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewChannelNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup, so a break carries the ID that failed; e.g. if only
      // ch_layoutEmptyCoverAreaType is absent, the five earlier lookups succeed and id is
      // R.id.ch_layoutEmptyCoverAreaType when the block is left.
      id = R.id.ch_avatarDefaultTypeChannelProfile;
      AvatarLayout chAvatarDefaultTypeChannelProfile = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarDefaultTypeChannelProfile == null) {
        break missingId;
      }

      id = R.id.ch_buttonDefaultTypeShowOperationTime;
      OperationTimeView chButtonDefaultTypeShowOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (chButtonDefaultTypeShowOperationTime == null) {
        break missingId;
      }

      id = R.id.ch_buttonEmptyCoverAreaTypeShowOperationTime;
      OperationTimeView chButtonEmptyCoverAreaTypeShowOperationTime = ViewBindings.findChildViewById(rootView, id);
      if (chButtonEmptyCoverAreaTypeShowOperationTime == null) {
        break missingId;
      }

      id = R.id.ch_layoutDefaultType;
      ChLinearLayout chLayoutDefaultType = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutDefaultType == null) {
        break missingId;
      }

      id = R.id.ch_layoutEmptyCoverAreaType;
      ChLinearLayout chLayoutEmptyCoverAreaType = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutEmptyCoverAreaType == null) {
        break missingId;
      }

      id = R.id.ch_textDefaultTypeChannelName;
      ChTextView chTextDefaultTypeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (chTextDefaultTypeChannelName == null) {
        break missingId;
      }

      id = R.id.ch_textEmptyCoverAreaTypeChannelName;
      ChTextView chTextEmptyCoverAreaTypeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (chTextEmptyCoverAreaTypeChannelName == null) {
        break missingId;
      }

      // Reached only once both groups are fully found; the root must be a ChLinearLayout for this
      // cast.
      return new ChViewChannelNameBinding((ChLinearLayout) rootView,
          chAvatarDefaultTypeChannelProfile, chButtonDefaultTypeShowOperationTime,
          chButtonEmptyCoverAreaTypeShowOperationTime, chLayoutDefaultType,
          chLayoutEmptyCoverAreaType, chTextDefaultTypeChannelName,
          chTextEmptyCoverAreaTypeChannelName);
    }
    // Turns the failing int ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
