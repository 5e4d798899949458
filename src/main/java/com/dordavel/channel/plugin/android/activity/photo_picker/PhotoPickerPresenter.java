/*
 * Queries MediaStore on an IO thread and hands the list to both the adapter model and the screen
 * on the main thread. The adapter model owns the selection. The click listener set in the
 * constructor reports each change, or a full selection, to the screen. release cancels a pending
 * query, and fetchPhotoItems calls it first so only the latest query delivers.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.activity.photo_picker.contract.PhotoPickerAdapterContract;
import com.dordavel.channel.plugin.android.activity.photo_picker.contract.PhotoPickerContract;
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the device's images and videos from MediaStore, newest first, and keeps the selection in
 * the adapter's model.
 */
class PhotoPickerPresenter implements PhotoPickerContract.Presenter {

    /**
     * The order matters because the cursor is read by index: 0 id, 1 media type, 2 name, 3 size, 4
     * duration.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Video.VideoColumns.DURATION
    };

    private final Context context;
    private final PhotoPickerContract.View view;
    private final PhotoPickerAdapterContract.Model adapterModel;

    @Nullable
    private Subscription subscription;

    PhotoPickerPresenter(
            Context context,
            PhotoPickerContract.View view,
            PhotoPickerAdapterContract.View adapterView,
            PhotoPickerAdapterContract.Model adapterModel
    ) {
        this.context = context;
        this.view = view;
        this.adapterModel = adapterModel;

        adapterView.setOnPhotoClickListener(photo -> {
            // The model toggles the item, and the screen gets the new count, such as 3 after a
            // third pick. A refused toggle shows the limit popup instead.
            if (adapterModel.onPhotoItemClick(photo)) {
                view.onSelectChange(adapterModel.getSelectedItems().size());
            } else {
                view.showLimitPopup();
            }
        });
    }

    @Override
    public void fetchPhotoItems() {
        release();
        // fromCallable runs the query on subscription, so nothing is read until this subscribe
        // call.
        subscription = Observable.fromCallable(this::queryPhotoItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    adapterModel.setPhotoItems(items);
                    view.loadPhotoItems(items);
                }, error -> view.loadPhotoItems(new ArrayList<>()));
    }

    private ArrayList<FileItem> queryPhotoItems() {
        ArrayList<FileItem> items = new ArrayList<>();
        // Both media types are bound as arguments rather than written into the SQL text.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (?, ?)";
        String[] selectionArgs = {
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
        };
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                PROJECTION,
                selection,
                selectionArgs,
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC"
        )) {
            // A null cursor, which a content provider may return, gives an empty list.
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                boolean isVideo = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                // The item URI comes from the type's own collection. Id 42 of a video gives the
                // video collection URI with 42 appended, not the generic files URI.
                Uri uri = ContentUris.withAppendedId(isVideo
                        ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                // Duration is read only for videos. It stays null for images or when the column is
                // empty.
                Long duration = isVideo && !cursor.isNull(4) ? cursor.getLong(4) : null;
                items.add(new FileItem(id, uri, cursor.getString(2), cursor.getLong(3), duration));
            }
        }
        return items;
    }

    @Override
    public ArrayList<FileItem> getSelectedItems() {
        // Reads straight from the model, so it reflects taps made since the last fetch.
        return adapterModel.getSelectedItems();
    }

    @Override
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Nulling the field makes a second release do nothing.
            subscription = null;
        }
    }
}
