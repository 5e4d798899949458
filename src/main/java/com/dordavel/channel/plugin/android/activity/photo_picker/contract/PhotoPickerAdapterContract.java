/*
 * Splits the grid adapter into the click hook the presenter installs and the model that holds
 * items and selection. The presenter works with both halves.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker.contract;

import com.dordavel.channel.plugin.android.activity.photo_picker.OnPhotoClickListener;
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;

import java.util.ArrayList;

/**
 * The photo grid: its taps (View) and its items and selection (Model).
 */
public interface PhotoPickerAdapterContract {

    interface View {
        void setOnPhotoClickListener(OnPhotoClickListener listener);
    }

    interface Model {
        void setPhotoItems(ArrayList<FileItem> photoItems);

        /**
         * Toggles the item's selection; false when the selection is full and the item stays out.
         */
        boolean onPhotoItemClick(FileItem fileItem);

        /**
         * Both the presenter's getSelectedItems and the count sent to the screen read this list.
         */
        ArrayList<FileItem> getSelectedItems();
    }
}
