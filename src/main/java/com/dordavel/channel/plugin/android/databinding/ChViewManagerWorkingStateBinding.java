/*
 * Binds a manager working state layout whose root is a ChLinearLayout. inflate builds it from
 * ch_view_manager_working_state and hands the root to bind. bind resolves thirteen children by id:
 * three avatar layouts, three background cards, two icons, three linear layouts and two text
 * views. Each child is stored in a public final field for callers to read and change. bind checks
 * the ids one at a time and stops at the first child it cannot find, throwing a
 * NullPointerException with that child's resource name, so no partial binding is ever returned.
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

import io.channel.plugin.android.view.base.ChCardView;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

public final class ChViewManagerWorkingStateBinding implements ViewBinding {
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Like every child field here, the three avatar layouts are non-null once bind returns, because
   * bind builds the binding only after each lookup succeeds.
   */
  @NonNull
  public final AvatarLayout chAvatarManagerWorkingStateFirst;

  @NonNull
  public final AvatarLayout chAvatarManagerWorkingStateSecond;

  @NonNull
  public final AvatarLayout chAvatarManagerWorkingStateThird;

  /**
   * The background cards follow the same First, Second, Third pattern as the avatars and are
   * looked up right after them.
   */
  @NonNull
  public final ChCardView chBackgroundManagerWorkingStateFirst;

  @NonNull
  public final ChCardView chBackgroundManagerWorkingStateSecond;

  @NonNull
  public final ChCardView chBackgroundManagerWorkingStateThird;

  /**
   * Both icons are ChImageView, so only their ids tell them apart in bind.
   */
  @NonNull
  public final ChImageView chIconInOperationState;

  @NonNull
  public final ChImageView chIconOutOfOperationState;

  /**
   * These three children have the same type as the root, but each is found by its own id rather
   * than being the root itself.
   */
  @NonNull
  public final ChLinearLayout chLayoutInOperation;

  @NonNull
  public final ChLinearLayout chLayoutManagerAvatars;

  @NonNull
  public final ChLinearLayout chLayoutOutOfOperation;

  /**
   * The two text views are the last children bind checks.
   */
  @NonNull
  public final ChTextView chTextExpectedResponseDelay;

  @NonNull
  public final ChTextView chTextOutOfOperationState;

  /**
   * The constructor takes thirteen children plus the root, all positional. Several runs share a
   * type (three AvatarLayout, three ChCardView, two ChImageView, three ChLinearLayout, two
   * ChTextView), so reordering arguments within a run compiles but binds views to the wrong
   * fields.
   */
  private ChViewManagerWorkingStateBinding(@NonNull ChLinearLayout rootView,
      @NonNull AvatarLayout chAvatarManagerWorkingStateFirst,
      @NonNull AvatarLayout chAvatarManagerWorkingStateSecond,
      @NonNull AvatarLayout chAvatarManagerWorkingStateThird,
      @NonNull ChCardView chBackgroundManagerWorkingStateFirst,
      @NonNull ChCardView chBackgroundManagerWorkingStateSecond,
      @NonNull ChCardView chBackgroundManagerWorkingStateThird,
      @NonNull ChImageView chIconInOperationState, @NonNull ChImageView chIconOutOfOperationState,
      @NonNull ChLinearLayout chLayoutInOperation, @NonNull ChLinearLayout chLayoutManagerAvatars,
      @NonNull ChLinearLayout chLayoutOutOfOperation,
      @NonNull ChTextView chTextExpectedResponseDelay, @NonNull ChTextView chTextOutOfOperationState) {
    // No checks are made here; null safety rests on bind having rejected each absent child first.
    this.rootView = rootView;
    this.chAvatarManagerWorkingStateFirst = chAvatarManagerWorkingStateFirst;
    this.chAvatarManagerWorkingStateSecond = chAvatarManagerWorkingStateSecond;
    this.chAvatarManagerWorkingStateThird = chAvatarManagerWorkingStateThird;
    this.chBackgroundManagerWorkingStateFirst = chBackgroundManagerWorkingStateFirst;
    this.chBackgroundManagerWorkingStateSecond = chBackgroundManagerWorkingStateSecond;
    this.chBackgroundManagerWorkingStateThird = chBackgroundManagerWorkingStateThird;
    this.chIconInOperationState = chIconInOperationState;
    this.chIconOutOfOperationState = chIconOutOfOperationState;
    this.chLayoutInOperation = chLayoutInOperation;
    this.chLayoutManagerAvatars = chLayoutManagerAvatars;
    this.chLayoutOutOfOperation = chLayoutOutOfOperation;
    this.chTextExpectedResponseDelay = chTextExpectedResponseDelay;
    this.chTextOutOfOperationState = chTextOutOfOperationState;
  }

  /**
   * Returns the root as the ChLinearLayout that bind cast, a narrower type than the View declared
   * by ViewBinding.
   */
  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChViewManagerWorkingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewManagerWorkingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is the explicit addView
    // below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ch_view_manager_working_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChViewManagerWorkingStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the alphabetical order of the field names, and id always holds the id being
    // checked when a break happens. For example, if ch_iconInOperationState and
    // ch_textOutOfOperationState are both absent, id is left at the icon's value and that is the
    // name reported.
    missingId: {
      id = R.id.ch_avatarManagerWorkingStateFirst;
      AvatarLayout chAvatarManagerWorkingStateFirst = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarManagerWorkingStateFirst == null) {
        break missingId;
      }

      id = R.id.ch_avatarManagerWorkingStateSecond;
      AvatarLayout chAvatarManagerWorkingStateSecond = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarManagerWorkingStateSecond == null) {
        break missingId;
      }

      id = R.id.ch_avatarManagerWorkingStateThird;
      AvatarLayout chAvatarManagerWorkingStateThird = ViewBindings.findChildViewById(rootView, id);
      if (chAvatarManagerWorkingStateThird == null) {
        break missingId;
      }

      id = R.id.ch_backgroundManagerWorkingStateFirst;
      ChCardView chBackgroundManagerWorkingStateFirst = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundManagerWorkingStateFirst == null) {
        break missingId;
      }

      id = R.id.ch_backgroundManagerWorkingStateSecond;
      ChCardView chBackgroundManagerWorkingStateSecond = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundManagerWorkingStateSecond == null) {
        break missingId;
      }

      id = R.id.ch_backgroundManagerWorkingStateThird;
      ChCardView chBackgroundManagerWorkingStateThird = ViewBindings.findChildViewById(rootView, id);
      if (chBackgroundManagerWorkingStateThird == null) {
        break missingId;
      }

      id = R.id.ch_iconInOperationState;
      ChImageView chIconInOperationState = ViewBindings.findChildViewById(rootView, id);
      if (chIconInOperationState == null) {
        break missingId;
      }

      id = R.id.ch_iconOutOfOperationState;
      ChImageView chIconOutOfOperationState = ViewBindings.findChildViewById(rootView, id);
      if (chIconOutOfOperationState == null) {
        break missingId;
      }

      id = R.id.ch_layoutInOperation;
      ChLinearLayout chLayoutInOperation = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutInOperation == null) {
        break missingId;
      }

      id = R.id.ch_layoutManagerAvatars;
      ChLinearLayout chLayoutManagerAvatars = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutManagerAvatars == null) {
        break missingId;
      }

      id = R.id.ch_layoutOutOfOperation;
      ChLinearLayout chLayoutOutOfOperation = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutOutOfOperation == null) {
        break missingId;
      }

      id = R.id.ch_textExpectedResponseDelay;
      ChTextView chTextExpectedResponseDelay = ViewBindings.findChildViewById(rootView, id);
      if (chTextExpectedResponseDelay == null) {
        break missingId;
      }

      id = R.id.ch_textOutOfOperationState;
      ChTextView chTextOutOfOperationState = ViewBindings.findChildViewById(rootView, id);
      if (chTextOutOfOperationState == null) {
        break missingId;
      }

      // The root must be a ChLinearLayout, otherwise this cast throws ClassCastException after all
      // thirteen lookups have passed.
      return new ChViewManagerWorkingStateBinding((ChLinearLayout) rootView,
          chAvatarManagerWorkingStateFirst, chAvatarManagerWorkingStateSecond,
          chAvatarManagerWorkingStateThird, chBackgroundManagerWorkingStateFirst,
          chBackgroundManagerWorkingStateSecond, chBackgroundManagerWorkingStateThird,
          chIconInOperationState, chIconOutOfOperationState, chLayoutInOperation,
          chLayoutManagerAvatars, chLayoutOutOfOperation, chTextExpectedResponseDelay,
          chTextOutOfOperationState);
    }
    // id holds the first failed lookup, so the message ends in :id/ followed by that child's entry
    // name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
