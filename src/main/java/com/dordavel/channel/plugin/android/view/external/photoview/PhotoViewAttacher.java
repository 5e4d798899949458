/*
 * A holder that cannot be instantiated; it exists only to carry the nested tap listener interface.
 */
package com.dordavel.channel.plugin.android.view.external.photoview;

import android.view.View;

/**
 * Holds the tap listener type of the album's photo pages.
 */
public final class PhotoViewAttacher {

    /**
     * Private, so no instance is ever made.
     */
    private PhotoViewAttacher() {
    }

    public interface OnPhotoTapListener {

        /**
         * x and y are fractions (0 to 1) of the photo's width and height.
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * Called with no coordinates, for a tap that misses the photo.
         */
        void onOutsidePhotoTap();
    }
}
