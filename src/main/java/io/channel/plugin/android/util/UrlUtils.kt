/*
 * Finds YouTube video ids with one pattern that covers the watch, embed, shorts, v and short-link
 * forms.
 */
package io.channel.plugin.android.util

object UrlUtils {
    private val youTubeVideoId = Regex(
        """(?:youtube\.com/(?:watch\?(?:.*&)?v=|embed/|shorts/|v/)|youtu\.be/)([A-Za-z0-9_-]{11})"""
    )

    /**
     * The video id of a YouTube link, or null for any other link.
     */
    @JvmStatic
    fun getYouTubeVideoId(url: String?): String? =
        url?.let { youTubeVideoId.find(it)?.groupValues?.get(1) }
}
