/*
 * Pairs the screen's callbacks with the presenter's calls. The presenter fetches items and feeds
 * loadPhotoItems, and reports selection through onSelectChange or showLimitPopup.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker.contract;

import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;

import io.channel.plugin.android.base.contract.BasePresenterContract;

import java.util.ArrayList;

/**
 * The photo picker screen and its presenter.
 */
public interface PhotoPickerContract {

    interface View {
        void loadPhotoItems(ArrayList<FileItem> items);

        /**
         * Tells the user that no more items can be selected.
         */
        void showLimitPopup();

        /**
         * Gets the number of selected items after each accepted toggle.
         */
        void onSelectChange(int size);
    }

    interface Presenter extends BasePresenterContract {
        /**
         * Lists the device's images and videos; the storage permission must be granted.
         */
        void fetchPhotoItems();

        ArrayList<FileItem> getSelectedItems();
    }
}
