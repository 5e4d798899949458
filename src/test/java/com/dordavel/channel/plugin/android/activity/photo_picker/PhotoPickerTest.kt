/*
 * Registers a ContentProvider under MediaStore.AUTHORITY that answers every query with 21 image
 * rows, grants storage read permission and starts PhotoPickerActivity. The activity fills its
 * grid's PhotoPickerAdapter from that query. Taps are made by creating and binding a cell through
 * the adapter, not through the RecyclerView's children, so any position can be tapped without
 * scrolling. The test fills the 20-item selection, checks the limit toast and frees one slot. It
 * then finishes with DONE and reads the FileItem list from the result intent.
 */
package com.dordavel.channel.plugin.android.activity.photo_picker

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.base.navigation.GlobalNavigation
import com.dordavel.channel.plugin.android.activity.until
import com.dordavel.channel.plugin.android.global.Const
import com.dordavel.channel.plugin.android.model.source.photopicker.FileItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast

/** The photo picker over a device gallery of 21 images: it lists them, stops at 20 and hands the selection back. */
@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    /** MediaStore's provider as the picker queries it: 21 images, newest first. */
    private class Gallery : ContentProvider() {
        override fun onCreate() = true

        /**
         * Ignores the selection, arguments and sort order and builds the cursor on the caller's
         * projection. Rows run from id 21 down to 1, so the first row is the newest. addRow throws
         * IllegalArgumentException unless the projection has exactly five columns, matching the
         * order of the values.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
            MatrixCursor(projection).apply {
                (21 downTo 1).forEach { addRow(arrayOf<Any?>(it, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, "photo$it.jpg", 1000L * it, null)) }
            }

        /**
         * Nothing can be written: every write returns null or 0.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun listsTheGalleryStopsAtTwentyAndReturnsTheSelection() {
        // The provider must be registered before the activity starts and queries.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Gallery())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(PhotoPickerActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.ch_recyclerViewPhotoPicker)
        val adapter = grid.adapter as PhotoPickerAdapter
        // The gallery loads asynchronously; 21 items means every row was listed.
        until { adapter.itemCount == 21 }

        // taps go through the grid's cells
        fun tap(position: Int) {
            // View type 0 is used for every cell.
            val cell = adapter.createViewHolder(grid, 0)
            adapter.bindViewHolder(cell, position)
            cell.itemView.findViewById<View>(R.id.ch_layoutPhotoPicker).performClick()
        }
        (0 until 20).forEach { tap(it) }
        // The 21st tap exceeds the limit: it shows the alert toast and selects nothing.
        tap(20)
        assertEquals(activity.getString(R.string.ch_photo_limit_alert), ShadowToast.getTextOfLatestToast())
        // Tapping position 0 again deselects it, which frees a slot for position 20.
        tap(0)
        tap(20)
        assertEquals(20, adapter.selectedItems.size)

        activity.onButtonClick(GlobalNavigation.Button.DONE)
        assertEquals(Const.RESULT_PHOTO, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableArrayListExtra<FileItem>(Const.PHOTO_INTENT_KEY)!!
        // The result follows tap order. Positions 1 to 19 hold photo20 down to photo2, and photo1
        // at position 20 was tapped last. photo21 at position 0 was deselected.
        assertEquals((20 downTo 2).map { "photo$it.jpg" } + "photo1.jpg", picked.map { it.name })
        // Each item's uri is the images content uri with the row id appended; photo1 has id 1.
        assertEquals(Uri.parse("content://media/external/images/media/1"), picked.last().uri)
    }
}
