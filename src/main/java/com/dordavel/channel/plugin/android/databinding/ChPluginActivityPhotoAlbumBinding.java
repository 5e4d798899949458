/*
 * Binds the photo album layout's views into one object, so callers reach each view through a typed
 * final field instead of repeated lookups. inflate builds the view tree from the layout and hands
 * its root to bind. bind looks up every required child by ID, casts the root, and passes all of
 * them to the private constructor in one step. A binding therefore exists only when all eight
 * views were found, and a missing view ends bind with a NullPointerException naming its resource.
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
import com.dordavel.channel.plugin.android.component.bezier.BezierButton;
import com.dordavel.channel.plugin.android.view.layout.PhotoViewPager;
import com.dordavel.channel.plugin.android.view.textview.ChTextView;

import io.channel.plugin.android.view.base.ChImageView;
import io.channel.plugin.android.view.base.ChRelativeLayout;

public final class ChPluginActivityPhotoAlbumBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, which narrows the ViewBinding return type to
     * ChRelativeLayout; it is the same object as chLayoutPhotoAlbum.
     */
    @NonNull
    private final ChRelativeLayout rootView;

    @NonNull
    public final ChImageView chButtonPhotoAlbumClose;

    @NonNull
    public final BezierButton chButtonPhotoAlbumCopyLink;

    @NonNull
    public final BezierButton chButtonPhotoAlbumDownload;

    @NonNull
    public final BezierButton chButtonPhotoAlbumOption;

    @NonNull
    public final ChRelativeLayout chLayoutPhotoAlbum;

    @NonNull
    public final ChRelativeLayout chLayoutPhotoAlbumImage;

    @NonNull
    public final ChTextView chTextPhotoAlbumPageInfo;

    @NonNull
    public final PhotoViewPager chViewPagerPhotoAlbum;

    /**
     * Private so instances come only from bind, which has already checked every looked-up view for
     * null.
     */
    private ChPluginActivityPhotoAlbumBinding(@NonNull ChRelativeLayout rootView,
            @NonNull ChImageView chButtonPhotoAlbumClose,
            @NonNull BezierButton chButtonPhotoAlbumCopyLink,
            @NonNull BezierButton chButtonPhotoAlbumDownload,
            @NonNull BezierButton chButtonPhotoAlbumOption,
            @NonNull ChRelativeLayout chLayoutPhotoAlbum,
            @NonNull ChRelativeLayout chLayoutPhotoAlbumImage,
            @NonNull ChTextView chTextPhotoAlbumPageInfo,
            @NonNull PhotoViewPager chViewPagerPhotoAlbum) {
        this.rootView = rootView;
        this.chButtonPhotoAlbumClose = chButtonPhotoAlbumClose;
        this.chButtonPhotoAlbumCopyLink = chButtonPhotoAlbumCopyLink;
        this.chButtonPhotoAlbumDownload = chButtonPhotoAlbumDownload;
        this.chButtonPhotoAlbumOption = chButtonPhotoAlbumOption;
        this.chLayoutPhotoAlbum = chLayoutPhotoAlbum;
        this.chLayoutPhotoAlbumImage = chLayoutPhotoAlbumImage;
        this.chTextPhotoAlbumPageInfo = chTextPhotoAlbumPageInfo;
        this.chViewPagerPhotoAlbum = chViewPagerPhotoAlbum;
    }

    @Override
    @NonNull
    public ChRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChPluginActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChPluginActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the attach is done by hand below, so bind
        // always receives the layout's own root rather than the parent; a given parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.ch_plugin_activity_photo_album, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChPluginActivityPhotoAlbumBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so after a break it names the first view that was not
        // found, and the throw below reads it.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw.
        // Lookup order decides which ID is reported when several are absent: with both the close
        // button and the page text missing, only the close button's ID appears.
        missingId: {
            id = R.id.ch_buttonPhotoAlbumClose;
            ChImageView chButtonPhotoAlbumClose = ViewBindings.findChildViewById(rootView, id);
            if (chButtonPhotoAlbumClose == null) {
                break missingId;
            }

            id = R.id.ch_buttonPhotoAlbumCopyLink;
            BezierButton chButtonPhotoAlbumCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (chButtonPhotoAlbumCopyLink == null) {
                break missingId;
            }

            id = R.id.ch_buttonPhotoAlbumDownload;
            BezierButton chButtonPhotoAlbumDownload = ViewBindings.findChildViewById(rootView, id);
            if (chButtonPhotoAlbumDownload == null) {
                break missingId;
            }

            id = R.id.ch_buttonPhotoAlbumOption;
            BezierButton chButtonPhotoAlbumOption = ViewBindings.findChildViewById(rootView, id);
            if (chButtonPhotoAlbumOption == null) {
                break missingId;
            }

            // The root is itself this layout, so it is cast rather than looked up; a root of
            // another type throws ClassCastException here, after the four button lookups have
            // passed.
            ChRelativeLayout chLayoutPhotoAlbum = (ChRelativeLayout) rootView;

            id = R.id.ch_layoutPhotoAlbumImage;
            ChRelativeLayout chLayoutPhotoAlbumImage = ViewBindings.findChildViewById(rootView, id);
            if (chLayoutPhotoAlbumImage == null) {
                break missingId;
            }

            id = R.id.ch_textPhotoAlbumPageInfo;
            ChTextView chTextPhotoAlbumPageInfo = ViewBindings.findChildViewById(rootView, id);
            if (chTextPhotoAlbumPageInfo == null) {
                break missingId;
            }

            id = R.id.ch_viewPagerPhotoAlbum;
            PhotoViewPager chViewPagerPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
            if (chViewPagerPhotoAlbum == null) {
                break missingId;
            }

            return new ChPluginActivityPhotoAlbumBinding((ChRelativeLayout) rootView,
                    chButtonPhotoAlbumClose, chButtonPhotoAlbumCopyLink, chButtonPhotoAlbumDownload,
                    chButtonPhotoAlbumOption, chLayoutPhotoAlbum, chLayoutPhotoAlbumImage,
                    chTextPhotoAlbumPageInfo, chViewPagerPhotoAlbum);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message says
        // which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
