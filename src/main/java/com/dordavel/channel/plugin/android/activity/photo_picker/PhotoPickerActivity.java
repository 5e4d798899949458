/*
 * Hosts the photo picker screen: a three-column grid of device media with a Done button that
 * returns the chosen items. onCreate wires the navigation bar and one adapter that serves the
 * presenter as both view and model. It then asks for storage permission, and only after the grants
 * does the presenter fetch items, with results coming back through loadPhotoItems and
 * onSelectChange. Done hands the selection back in a result intent and finishes, while back press
 * reports cancellation.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dordavel.channel.plugin.android.R;
import com.dordavel.channel.plugin.android.activity.base.BaseActivity;
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation;
import com.dordavel.channel.plugin.android.activity.photo_picker.contract.PhotoPickerContract;
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem;
import com.dordavel.channel.plugin.android.util.Initializer;
import com.dordavel.channel.plugin.android.util.ResUtils;
import com.dordavel.channel.plugin.android.util.rxpermission.RxPermissions;

import io.channel.plugin.android.view.base.ChLinearLayout;
import io.channel.plugin.android.view.recyclerview.ChRecyclerView;

import java.util.ArrayList;

public class PhotoPickerActivity extends BaseActivity implements PhotoPickerContract.View {

    private PhotoPickerContract.Presenter presenter;

    private RxPermissions rxPermissions;

    private ChRecyclerView recyclerView;
    private ChLinearLayout emptyLayout;

    @Initializer
    @Override
    protected boolean onCreate() {
        init(R.layout.ch_plugin_activity_photo_picker);

        // navigation
        initNavigation()
                .activateBackpress()
                .addButton(GlobalNavigation.Button.DONE, GlobalNavigation.ButtonState.DISABLED)
                .setTitleKey("ch.photo.all_images");

        rxPermissions = new RxPermissions(this);

        // photo picker
        recyclerView = findViewById(R.id.ch_recyclerViewPhotoPicker);

        PhotoPickerAdapter adapter = new PhotoPickerAdapter(this);

        // The same adapter is passed twice, as the adapter view contract and as the model
        // contract, so displayed rows and selection state live in one object.
        presenter = new PhotoPickerPresenter(this, this, adapter, adapter);
        bindPresenter(presenter);

        emptyLayout = findViewById(R.id.ch_layoutPhotoPickerEmpty);
        // Three columns here match the adapter, which sizes each cell at a third of the display
        // width, and the holder, which treats positions below 3 as the top row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // With no item animator, the notifyItemChanged calls made on selection redraw a cell
        // without the default change animation.
        recyclerView.setItemAnimator(null);

        // Read permission is asked first; on denial the empty layout replaces the grid, a toast
        // explains why, and nothing is fetched.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        fetchPhotoItems();
                    } else {
                        setEmptyLayoutVisibility(true);
                        showDeniedToast();
                    }
                });
        return true;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super, which finishes the activity, so the caller receives a
        // cancel.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onButtonClick(GlobalNavigation.Button button) {
        super.onButtonClick(button);
        switch (button) {
            case DONE:
                // Only DONE is handled here; other buttons get just the base handling.
                returnPhotoItems(presenter.getSelectedItems());
                break;
        }
    }

    @Override
    public void loadPhotoItems(ArrayList<FileItem> items) {
        // Only toggles between the empty layout and the grid; this method does not pass the items
        // to the adapter.
        setEmptyLayoutVisibility(items.isEmpty());
    }

    private void returnPhotoItems(ArrayList<FileItem> items) {
        Intent intent = new Intent();
        // The selection is copied into a new list before going into the intent, so the extra does
        // not share the adapter's live list.
        intent.putParcelableArrayListExtra("PHOTO_INTENT_KEY", new ArrayList<>(items));
        // The result code is 12, not RESULT_OK, so the launching screen must check for 12 before
        // reading PHOTO_INTENT_KEY.
        setResult(12, intent);
        finish();
    }

    @Override
    public void showLimitPopup() {
        Toast.makeText(this, ResUtils.getString(this, "ch.photo.limit_alert"), Toast.LENGTH_LONG).show();
    }

    private void setEmptyLayoutVisibility(boolean visible) {
        emptyLayout.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        recyclerView.setVisibility(visible ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    private void fetchPhotoItems() {
        // When write permission is denied below API 29, only the toast is shown; the empty layout
        // stays hidden and the grid stays empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // WRITE_EXTERNAL_STORAGE is not requested on API 29 and above
            fetchPhotoItemsPermissionAccepted();
        } else {
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(isGranted -> {
                        if (isGranted) {
                            fetchPhotoItemsPermissionAccepted();
                        } else {
                            showDeniedToast();
                        }
                    });
        }
    }

    private void fetchPhotoItemsPermissionAccepted() {
        if (presenter != null) {
            presenter.fetchPhotoItems();
        }
    }

    private void showDeniedToast() {
        Toast.makeText(this, ResUtils.getString(this, "ch.permission.denied"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSelectChange(int size) {
        // Done is enabled for any selection size above zero, which with the adapter's cap means 1
        // to 20, and disabled again at zero.
        getNavigation().setButtonState(GlobalNavigation.Button.DONE, size > 0
                ? GlobalNavigation.ButtonState.VISIBLE
                : GlobalNavigation.ButtonState.DISABLED);
    }
}
