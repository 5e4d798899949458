package io.channel.plugin.android.util

import com.dordavel.channel.plugin.android.model.rest.File

/**
 * Files that show in place (images and videos) before the others; the order stays otherwise.
 */
val fileComparator: Comparator<File> = compareBy { !it.isPreviewable() }
