/*
 * Chooses, for each item, between the ExoPlayer view, the YouTube view and a plain image. Only the
 * chosen player shows inside the video frame, and it is given the item's active and volume flags.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewPopUpMediaBinding
import com.dordavel.channel.plugin.android.manager.GlideManager
import com.dordavel.channel.plugin.android.model.entity.Previewable
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.model.rest.WebPage
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.util.UrlUtils

/**
 * One page of a popup's media: an image, a video file, or a web page (its preview image, or its
 * YouTube video). Only the [active] page plays.
 */
class PopupMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewPopUpMediaBinding>(context, attrs, defStyleAttr) {

    override fun initBinding() = ChViewPopUpMediaBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setPreviewable(
        messageId: String?,
        previewable: Previewable,
        active: Boolean,
        volumeOn: Boolean,
        onClick: () -> Unit,
    ) {
        val file = previewable as? File
        val webPage = previewable as? WebPage
        // A non-null id marks the web page as a YouTube video.
        val youTubeVideoId = UrlUtils.getYouTubeVideoId(webPage?.url)
        val isVideo = file?.isVideo() == true

        // The frame shows for either kind of video, and each player shows only for its own kind.
        binding.chLayoutPopupMediaVideo.showIf(isVideo || youTubeVideoId != null)
        binding.chExoPlayerPopupMedia.showIf(isVideo)
        binding.chYouTubePopupMedia.showIf(youTubeVideoId != null)
        binding.chImagePopupMedia.setOnClickListener { onClick() }

        when {
            isVideo -> binding.chExoPlayerPopupMedia.apply {
                setVideo(messageId, file, active, onClick)
                setVolume(volumeOn)
            }
            youTubeVideoId != null -> binding.chYouTubePopupMedia.apply {
                setVideo(youTubeVideoId, active)
                setVolume(volumeOn)
            }
        }
        // Every item but a video file gets an image: a file by its url and a web page by its
        // preview, so a YouTube page also loads its preview.
        if (!isVideo) {
            GlideManager.with(context)
                .load(file?.url ?: webPage?.previewUrl)
                .centerCrop()
                .into(binding.chImagePopupMedia)
        }
    }

    /**
     * Both players are reset whichever was shown, so each reports stopped and forgets its video.
     */
    fun reset() {
        binding.chExoPlayerPopupMedia.reset()
        binding.chYouTubePopupMedia.reset()
    }
}
