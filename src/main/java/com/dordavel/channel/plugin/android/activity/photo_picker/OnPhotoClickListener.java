/*
 * Callback through which a photo grid cell reports which file item was tapped.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;

public interface OnPhotoClickListener {
    void onPhotoClick(FileItem photo);
}
