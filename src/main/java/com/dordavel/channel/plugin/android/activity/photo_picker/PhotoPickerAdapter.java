/*
 * Holds the picker's rows and the current selection, creates PhotoHolder cells, and tells each
 * cell whether its item is selected. Items arrive through setPhotoItems. Taps are applied with
 * onPhotoItemClick, which toggles the item in the selection list, caps the list at 20 and
 * refreshes just the changed row. Selection is matched by item id, not by object identity.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dordavel.channel.plugin.android.activity.photo_picker.contract.PhotoPickerAdapterContract;
import com.dordavel.channel.plugin.android.databinding.ChPluginItemPhotoPickerBinding;
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;
import com.dordavel.channel.plugin.android.util.Utils;
import com.dordavel.channel.plugin.android.util.draw.Display;

import java.util.ArrayList;

class PhotoPickerAdapter extends RecyclerView.Adapter<PhotoHolder>
        implements PhotoPickerAdapterContract.View, PhotoPickerAdapterContract.Model {


    private Context context;
    private ArrayList<FileItem> fileItems;
    /**
     * Holds the selected FileItem objects in the order they were tapped; getSelectedItems returns
     * this same list, not a copy.
     */
    private ArrayList<FileItem> selectedPaths;

    @Nullable
    private OnPhotoClickListener listener;

    private int itemSize;
    private int itemMargin;

    PhotoPickerAdapter(Context context) {
        this.context = context;
        fileItems = new ArrayList<>();
        selectedPaths = new ArrayList<>();

        // Each cell is a third of the display width, so a 1080 px display gives 360 px cells; the
        // margin is 2 dp in pixels and is applied as padding inside the cell.
        itemSize = Display.getWidth(context) / 3;
        itemMargin = (int) Utils.dpToPx(context, 2.0F);
    }

    @Override
    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        // Holders receive the listener when they are created, so a listener set after cells exist
        // does not reach those cells.
        this.listener = listener;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(ChPluginItemPhotoPickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), itemSize, itemMargin, listener);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        FileItem photoItem = fileItems.get(position);
        // The checked state is recomputed from the selection on every bind, so a recycled holder
        // never keeps an old check mark.
        holder.setValue(photoItem, position, isExists(photoItem));
    }

    @Override
    public int getItemCount() {
        return fileItems.size();
    }

    @Override
    public void setPhotoItems(ArrayList<FileItem> photoItems) {
        fileItems = photoItems;
        notifyDataSetChanged();
    }

    @Override
    public boolean onPhotoItemClick(FileItem fileItem) {
        Uri path = fileItem.getUri();
        int index = getSelectedIndex(fileItem);
        if (path != null) {
            if (index >= 0) {
                selectedPaths.remove(index);
                updatePhotoItem(fileItem);
            } else {
                if (selectedPaths.size() >= 20) {
                    return false;
                }
                selectedPaths.add(fileItem);
                updatePhotoItem(fileItem);
            }
        }
        return true;
    }

    /**
     * Linear search by id; -1 means not selected.
     */
    private int getSelectedIndex(FileItem fileItem) {
        for (int i = 0; i < selectedPaths.size(); i++) {
            if (selectedPaths.get(i).getId() == fileItem.getId()) {
                return i;
            }
        }
        return -1;
    }

    private boolean isExists(FileItem fileItem) {
        return getSelectedIndex(fileItem) >= 0;
    }

    /**
     * Refreshes only the first row with a matching id; if the item is not in the current list,
     * nothing is redrawn.
     */
    private void updatePhotoItem(FileItem fileItem) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).getId() == fileItem.getId()) {
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public ArrayList<FileItem> getSelectedItems() {
        return selectedPaths;
    }
}
