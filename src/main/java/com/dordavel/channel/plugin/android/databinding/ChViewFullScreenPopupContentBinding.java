/*
 * Turns the layout R.layout.ch_view_full_screen_popup_content into an object holding typed
 * references to its root and fourteen child views, so callers reach those views through fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and passes the results to the private constructor, so bind is the only path
 * that creates an instance. If any child is missing, bind throws instead of returning a partly
 * filled binding, which is why every public field can be declared non-null. The binding holds no
 * state beyond these final references.
 */
package com.dordavel.channel.plugin.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.view.layout.message.TextMessageView;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.com.google.android.flexbox.ChFlexboxLayout;
import io.channel.plugin.android.view.base.ChConstraintLayout;
import io.channel.plugin.android.view.base.ChFrameLayout;
import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChLinearLayout;

/**
 * Implements ViewBinding so generic code can reach the inflated root through getRoot without
 * knowing this concrete class.
 */
public final class ChViewFullScreenPopupContentBinding implements ViewBinding {
  /**
   * The root view given to bind, kept private and exposed through getRoot; it is typed
   * ChLinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final ChLinearLayout rootView;

  /**
   * Each public field from here down is set once in the constructor from a child that bind found
   * under the matching R.id, and bind rejects null for every one of them.
   */
  @NonNull
  public final ChFrameLayout chButtonFullScreenPopupContentVolume;

  @NonNull
  public final ChImageView chImageFullScreenPopupContentVolume;

  @NonNull
  public final ChConstraintLayout chLayoutFullScreenPopupContentBody;

  @NonNull
  public final ChFrameLayout chLayoutFullScreenPopupContentImageMultiple;

  @NonNull
  public final ChLinearLayout chLayoutFullScreenPopupContentLinkButtons;

  @NonNull
  public final ChLinearLayout chLayoutFullScreenPopupContentMessage;

  @NonNull
  public final ChFlexboxLayout chLayoutFullScreenPopupContentProfile;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentFileName;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentImageMultiple;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentName;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentTime;

  @NonNull
  public final ChTextView chTextFullScreenPopupContentWebPageLink;

  @NonNull
  public final ViewPager2 chViewFullScreenPopupContentMedia;

  @NonNull
  public final TextMessageView chViewFullScreenPopupContentMessage;

  /**
   * Private, so bind is the sole caller; it receives views already checked for null and only
   * stores them.
   */
  private ChViewFullScreenPopupContentBinding(@NonNull ChLinearLayout rootView,
      @NonNull ChFrameLayout chButtonFullScreenPopupContentVolume,
      @NonNull ChImageView chImageFullScreenPopupContentVolume,
      @NonNull ChConstraintLayout chLayoutFullScreenPopupContentBody,
      @NonNull ChFrameLayout chLayoutFullScreenPopupContentImageMultiple,
      @NonNull ChLinearLayout chLayoutFullScreenPopupContentLinkButtons,
      @NonNull ChLinearLayout chLayoutFullScreenPopupContentMessage,
      @NonNull ChFlexboxLayout chLayoutFullScreenPopupContentProfile,
      @NonNull ChTextView chTextFullScreenPopupContentFileName,
      @NonNull ChTextView chTextFullScreenPopupContentImageMultiple,
      @NonNull ChTextView chTextFullScreenPopupContentName,
      @NonNull ChTextView chTextFullScreenPopupContentTime,
      @NonNull ChTextView chTextFullScreenPopupContentWebPageLink,
      @NonNull ViewPager2 chViewFullScreenPopupContentMedia,
      @NonNull TextMessageView chViewFullScreenPopupContentMessage) {
    this.rootView = rootView;
    this.chButtonFullScreenPopupContentVolume = chButtonFullScreenPopupContentVolume;
    this.chImageFullScreenPopupContentVolume = chImageFullScreenPopupContentVolume;
    this.chLayoutFullScreenPopupContentBody = chLayoutFullScreenPopupContentBody;
    this.chLayoutFullScreenPopupContentImageMultiple = chLayoutFullScreenPopupContentImageMultiple;
    this.chLayoutFullScreenPopupContentLinkButtons = chLayoutFullScreenPopupContentLinkButtons;
    this.chLayoutFullScreenPopupContentMessage = chLayoutFullScreenPopupContentMessage;
    this.chLayoutFullScreenPopupContentProfile = chLayoutFullScreenPopupContentProfile;
    this.chTextFullScreenPopupContentFileName = chTextFullScreenPopupContentFileName;
    this.chTextFullScreenPopupContentImageMultiple = chTextFullScreenPopupContentImageMultiple;
    this.chTextFullScreenPopupContentName = chTextFullScreenPopupContentName;
    this.chTextFullScreenPopupContentTime = chTextFullScreenPopupContentTime;
    this.chTextFullScreenPopupContentWebPageLink = chTextFullScreenPopupContentWebPageLink;
    this.chViewFullScreenPopupContentMedia = chViewFullScreenPopupContentMedia;
    this.chViewFullScreenPopupContentMessage = chViewFullScreenPopupContentMessage;
  }

  @Override
  @NonNull
  public ChLinearLayout getRoot() {
    // Returns the same view object that was passed to bind, not a re-inflated view.
    return rootView;
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so
    // layout_ attributes on the root element are not applied until the caller adds the view to a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the parent, when given, still
    // supplies LayoutParams, and the call returns the inflated view itself; attachToRoot true
    // would return the parent, and bind would get the parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.ch_view_full_screen_popup_content, parent, false);
    // A caller passing attachToParent true must also pass a non-null parent, since the parent is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the view
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChViewFullScreenPopupContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.ch_buttonFullScreenPopupContentVolume;
      // findChildViewById returns null rather than throwing when no view below rootView carries
      // the id; its generic result is assigned to the declared type, so a view of another class
      // under this id fails here with ClassCastException.
      ChFrameLayout chButtonFullScreenPopupContentVolume = ViewBindings.findChildViewById(rootView, id);
      if (chButtonFullScreenPopupContentVolume == null) {
        break missingId;
      }

      id = R.id.ch_imageFullScreenPopupContentVolume;
      ChImageView chImageFullScreenPopupContentVolume = ViewBindings.findChildViewById(rootView, id);
      if (chImageFullScreenPopupContentVolume == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentBody;
      ChConstraintLayout chLayoutFullScreenPopupContentBody = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentBody == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentImageMultiple;
      ChFrameLayout chLayoutFullScreenPopupContentImageMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentImageMultiple == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentLinkButtons;
      ChLinearLayout chLayoutFullScreenPopupContentLinkButtons = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentLinkButtons == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentMessage;
      ChLinearLayout chLayoutFullScreenPopupContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentMessage == null) {
        break missingId;
      }

      id = R.id.ch_layoutFullScreenPopupContentProfile;
      ChFlexboxLayout chLayoutFullScreenPopupContentProfile = ViewBindings.findChildViewById(rootView, id);
      if (chLayoutFullScreenPopupContentProfile == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentFileName;
      ChTextView chTextFullScreenPopupContentFileName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentFileName == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentImageMultiple;
      ChTextView chTextFullScreenPopupContentImageMultiple = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentImageMultiple == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentName;
      ChTextView chTextFullScreenPopupContentName = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentName == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentTime;
      ChTextView chTextFullScreenPopupContentTime = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentTime == null) {
        break missingId;
      }

      id = R.id.ch_textFullScreenPopupContentWebPageLink;
      ChTextView chTextFullScreenPopupContentWebPageLink = ViewBindings.findChildViewById(rootView, id);
      if (chTextFullScreenPopupContentWebPageLink == null) {
        break missingId;
      }

      id = R.id.ch_viewFullScreenPopupContentMedia;
      ViewPager2 chViewFullScreenPopupContentMedia = ViewBindings.findChildViewById(rootView, id);
      if (chViewFullScreenPopupContentMedia == null) {
        break missingId;
      }

      id = R.id.ch_viewFullScreenPopupContentMessage;
      TextMessageView chViewFullScreenPopupContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (chViewFullScreenPopupContentMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ChLinearLayout; any other root type throws
      // ClassCastException, and only after every child has been found.
      return new ChViewFullScreenPopupContentBinding((ChLinearLayout) rootView,
          chButtonFullScreenPopupContentVolume, chImageFullScreenPopupContentVolume,
          chLayoutFullScreenPopupContentBody, chLayoutFullScreenPopupContentImageMultiple,
          chLayoutFullScreenPopupContentLinkButtons, chLayoutFullScreenPopupContentMessage,
          chLayoutFullScreenPopupContentProfile, chTextFullScreenPopupContentFileName,
          chTextFullScreenPopupContentImageMultiple, chTextFullScreenPopupContentName,
          chTextFullScreenPopupContentTime, chTextFullScreenPopupContentWebPageLink,
          chViewFullScreenPopupContentMedia, chViewFullScreenPopupContentMessage);
    }
    // Reached only through a break, since the block ends in a return. Example: if every lookup up
    // to ch_textFullScreenPopupContentName succeeds but ch_textFullScreenPopupContentTime is null,
    // id keeps that id, the two lookups after it are skipped, and getResourceName gives its name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a null
    // field left in a binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
