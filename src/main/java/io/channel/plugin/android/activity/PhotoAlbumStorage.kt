package io.channel.plugin.android.activity

import com.dordavel.channel.plugin.android.model.rest.File

/**
 * Hands an album's files to PhotoAlbumActivity, which gets only their storage id in its intent.
 */
object PhotoAlbumStorage {

    private val storage = mutableMapOf<Int, List<File>>()

    /**
     * Keeps the files and returns the id to start the album with.
     */
    @JvmStatic
    @Synchronized
    fun putFiles(files: List<File>): Int {
        val storageId = (storage.keys.maxOrNull() ?: 0) + 1
        storage[storageId] = files
        return storageId
    }

    @JvmStatic
    @Synchronized
    fun getFiles(storageId: Int): List<File>? = storage[storageId]
}
