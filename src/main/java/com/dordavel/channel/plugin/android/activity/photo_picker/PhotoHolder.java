/*
 * Binds one square cell of the photo picker grid. It sizes the cell, pads it by grid row, and
 * shows the checkbox state, an optional duration label and a Glide-loaded thumbnail. The adapter
 * creates each holder with a fixed size, margin and listener, then calls setValue on every bind.
 * setValue also records the item that a later tap reports. Taps on the cell layout are forwarded
 * to the listener with that item.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.databinding.ChPluginItemPhotoPickerBinding;
import com.dordavel.channel.plugin.android.manager.GlideManager;
import com.dordavel.channel.plugin.android.model.etc.MarginBox;
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;
import com.dordavel.channel.plugin.android.util.FormatUtils;
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseViewHolder;

import io.channel.plugin.android.model.color.ColorSpec;

class PhotoHolder extends JavaBaseViewHolder<ChPluginItemPhotoPickerBinding> implements View.OnClickListener {

    /**
     * Null until the first setValue, so a tap before binding is ignored.
     */
    @Nullable
    private FileItem fileItem;
    private int itemMargin;
    @Nullable
    private OnPhotoClickListener listener;


    PhotoHolder(ChPluginItemPhotoPickerBinding binding, int size, int itemMargin, @Nullable OnPhotoClickListener listener) {
        super(binding);
        this.itemMargin = itemMargin;
        this.listener = listener;

        binding.chLayoutPhotoPicker.setOnClickListener(this);
        binding.chCheckboxPhotoPicker.setOnClickListener(this);
        binding.chCheckboxPhotoPicker.setVisibility(View.VISIBLE);
        // This must follow setOnClickListener, which makes a view clickable again; with the
        // checkbox not clickable, taps reach the cell layout, the only id onClick acts on.
        binding.chCheckboxPhotoPicker.setClickable(false);
        binding.chCheckboxPhotoPicker.setCheckedColor(ColorSpec.BLACK);
        binding.chCheckboxPhotoPicker.setTickColor(ColorSpec.WHITE);

        // Width and height both take the size passed in by the adapter, keeping cells square; this
        // relies on the item view already having layout params from being inflated with its
        // parent.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = size;
        params.height = size;
        itemView.setLayoutParams(params);
    }

    void setValue(FileItem item, int position, boolean isSelected) {
        fileItem = item;
        MarginBox box = getMargin(position);
        binding.chLayoutPhotoPicker
                .setPadding(box.getLeft(), box.getTop(), box.getRight(), box.getBottom());
        binding.chCheckboxPhotoPicker.setChecked(isSelected);

        // A null result from formatDuration hides the label, so items for which it yields no text
        // show no duration.
        String durationText = FormatUtils.formatDuration(item.getDuration());
        if (durationText != null) {
            binding.chTextPhotoPickerItemDuration.setVisibility(View.VISIBLE);
            binding.chTextPhotoPickerItemDuration.setText(durationText);
        } else {
            binding.chTextPhotoPickerItemDuration.setVisibility(View.GONE);
        }

        // The same placeholder covers both loading and failure, so an unloadable uri still leaves
        // a filled cell.
        GlideManager.with(itemView.getContext())
                .load(item.getUri())
                .cacheResult()
                .placeholder(R.drawable.ch_plugin_image_placeholder)
                .error(R.drawable.ch_plugin_image_placeholder)
                .into(binding.chImagePhotoPicker);
    }

    /**
     * In the three-column grid, positions 0 to 2 form the top row and get extra top padding; with
     * itemMargin 4 the top row gets (4, 8, 4, 8) and later rows (4, 0, 4, 8), so every row
     * boundary has an 8 px gap.
     */
    private MarginBox getMargin(int position) {
        if (position < 3) {
            return new MarginBox(itemMargin, itemMargin * 2, itemMargin, itemMargin * 2);
        } else {
            return new MarginBox(itemMargin, 0, itemMargin, itemMargin * 2);
        }
    }

    private void checkboxClicked() {
        if (fileItem != null && listener != null) {
            listener.onPhotoClick(fileItem);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cell layout id triggers selection; any other view routed here is ignored.
        if (v.getId() == R.id.ch_layoutPhotoPicker) {
            checkboxClicked();
        }
    }
}
