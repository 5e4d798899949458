/*
 * Wraps a YouTube player view whose player arrives asynchronously; until it does, player is null
 * and every call on it does nothing. setVideo records whether the page is active, then either
 * loads a new id or plays or pauses the current one. load uses active to choose between playing
 * and only cueing.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewYoutubeVideoBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

/**
 * A YouTube video of a popup. It starts muted at the remembered second; a video set before the
 * player is ready is loaded once it is.
 */
class PopupYouTubeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsVideoView<ChViewYoutubeVideoBinding>(context, attrs, defStyleAttr) {

    private var player: YouTubePlayer? = null
    /**
     * Remembered so a load after the player is ready still knows whether to play.
     */
    private var active = false

    override fun initBinding() = ChViewYoutubeVideoBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        binding.chVideoYoutubeVideo.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
                    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                        // Fractions are dropped: 12.9 s is stored as 12.
                        updateDuration(second.toLong())
                    }

                    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                        // Any state but PLAYING, such as paused, buffering or ended, is reported
                        // as stopped.
                        changeState(state == PlayerConstants.PlayerState.PLAYING)
                    }
                })
                // A setVolume made before this point had no player, so the video starts muted
                // until the next setVolume.
                youTubePlayer.mute()
                player = youTubePlayer
                videoId?.let { load(it) }
            }
        })
    }

    fun setVideo(youTubeVideoId: String, activate: Boolean) {
        active = activate
        // The same id only plays or pauses, keeping its position; a new id loads at its remembered
        // second.
        if (videoId != youTubeVideoId) {
            videoId = youTubeVideoId
            load(youTubeVideoId)
        } else if (activate) {
            onResumeRequired()
        } else {
            onPauseRequired()
        }
    }

    private fun load(youTubeVideoId: String) {
        val start = resumeDurationSeconds.toFloat()
        // loadVideo starts playing, while cueVideo only prepares the video at that second.
        if (active) player?.loadVideo(youTubeVideoId, start) else player?.cueVideo(youTubeVideoId, start)
    }

    override fun setVolume(active: Boolean) {
        if (active) player?.unMute() else player?.mute()
    }

    override fun onPauseRequired() {
        player?.pause()
    }

    override fun onResumeRequired() {
        player?.play()
    }

    override fun reset() {
        // Paused first; super.reset then reports stopped and clears videoId.
        onPauseRequired()
        super.reset()
    }
}
