/*
 * Plays one attachment video inline through ExoPlayer, muted at first, in a layout inflated into
 * this view. setVideo keys the player by message and attachment id, streams the file over HTTP
 * with a session header, and attaches it to the layout's player view. A state listener starts a
 * one-second ticker when playback is ready and playing, and stops it when ready but paused. Each
 * tick reports whole elapsed seconds and, if showProgress is set, a percentage for the progress
 * bar. Every method works on the shared exoPlayer field, and reset releases it.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.databinding.ChViewExoPlayerVideoBinding
import com.dordavel.channel.plugin.android.model.rest.File
import com.dordavel.channel.plugin.android.store.GlobalStore
import com.dordavel.channel.plugin.android.view.video_player.SimplePlayerEventListener
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import rx.Observable
import io.channel.plugin.android.extension.call
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.extension.orElse
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.view.video.enumurate.ResizeMode
import java.util.concurrent.TimeUnit

abstract class ExoPlayerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsVideoView<ChViewExoPlayerVideoBinding>(context, attrs, defStyleAttr) {

  /**
   * Null until setVideo runs and again after reset; the old instance is released before each
   * replacement.
   */
  private var exoPlayer: SimpleExoPlayer? = null

  override fun initBinding() = ChViewExoPlayerVideoBinding.inflate(
      LayoutInflater.from(context), this, true
  )

  abstract val resizeMode: ResizeMode

  fun setVideo(
      messageId: String?,
      attachment: File?,
      activate: Boolean,
      onClickVideo: () -> Unit
  ) {
    // Key such as "m1:f9"; a null id prints as "null", so two calls with null ids produce the same
    // key.
    val newVideoId = "${messageId}:${attachment?.id}"

    if (videoId != null) {
      // A repeat call for the same video only resumes or pauses the existing player and returns
      // early; a different key releases the old player before a new one is built.
      if (videoId == newVideoId) {
        if (activate && exoPlayer?.playWhenReady == false)
          onResumeRequired()
        else if (!activate)
          onPauseRequired()
        return
      } else {
        exoPlayer?.release()
      }
    }
    videoId = newVideoId

    exoPlayer = ExoPlayerFactory.newSimpleInstance(
        context,
        DefaultRenderersFactory(context),
        DefaultTrackSelector(AdaptiveTrackSelection.Factory()),
        DefaultLoadControl.Builder().setPrioritizeTimeOverSizeThresholds(false).createDefaultLoadControl()
    )

    exoPlayer?.addListener(object : SimplePlayerEventListener() {
      override fun onPlayerStateChanged(
          playWhenReady: Boolean, playbackState: Int
      ) {
        // Only READY transitions are handled, so buffering or ending leaves the ticker bound or
        // unbound as it was.
        if (playbackState == Player.STATE_READY) {
          if (playWhenReady) {
            bindVideoTimePosition()
          } else {
            unBindVideoTimePosition()
          }
          changeState(playWhenReady)
        }
      }
    })

    exoPlayer?.apply {
      val dataSourceFactory: DataSource.Factory = DefaultHttpDataSourceFactory(
          Util.getUserAgent(context, "ChannelTalkSDK")
      ).apply {
        // Every request made through this factory carries the jwt from GlobalStore in the
        // x-session header.
        defaultRequestProperties.set("x-session", GlobalStore.get().jwt.get())
      }

      // A null url is turned into an empty string and parsed, rather than skipping preparation.
      val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
          .createMediaSource(Uri.parse(attachment?.url.orEmpty()))

      prepare(videoSource)
      // Playback starts from resumeDurationSeconds; for example, 5 becomes 5000 ms.
      seekTo(TimeUnit.SECONDS.toMillis(resumeDurationSeconds))
      playWhenReady = activate
      repeatMode = isRepeat.ifTrue(Player.REPEAT_MODE_ALL, Player.REPEAT_MODE_OFF)
      volume = 0f
    }

    binding.chVideoExoPlayer.apply {
      showIf(true)
      setPlayer(exoPlayer)
      setResizeMode(this@ExoPlayerVideoView.resizeMode.id)
      videoSurfaceView?.setOnClickListener { onClickVideo.invoke() }
      useController = this@ExoPlayerVideoView.useController
    }

    binding.chProgressExoPlayer.showIf(showProgress)
  }

  private fun bindVideoTimePosition() {
    Observable.interval(1000, TimeUnit.MILLISECONDS)
        .call {
          val milliseconds = exoPlayer?.currentPosition.orElse(0L)
          // Integer division truncates, so 2999 ms reports 2 seconds.
          updateDuration(milliseconds / TimeUnit.SECONDS.toMillis(1))
          if (showProgress) {
            onChangedProgress(milliseconds)
          }
        }.bind(this, BindAction.BIND_VIDEO_TIME)
  }

  private fun unBindVideoTimePosition() {
    this.unbind(BindAction.BIND_VIDEO_TIME)
  }

  private fun onChangedProgress(milliseconds: Long) {
    exoPlayer?.apply {
      val totalMs = duration
      // Progress is left as it is until duration is positive. Example: 30000 of 120000 ms gives
      // 100*30000/120000 = 25. Multiplying before dividing keeps the Long arithmetic from
      // truncating to 0.
      if (milliseconds >= 0 && totalMs > 0) {
        binding.chProgressExoPlayer.progress =
            (100 * milliseconds / totalMs).toInt().coerceIn(0, 100)
      }
    }
  }

  override fun setVolume(active: Boolean) {
    exoPlayer?.volume = active.ifTrue(1f, 0f)
  }

  override fun onPauseRequired() {
    exoPlayer?.playWhenReady = false
  }

  override fun onResumeRequired() {
    exoPlayer?.apply {
      // Resuming always seeks back to resumeDurationSeconds, so playback restarts there, not where
      // it was paused.
      seekTo(TimeUnit.SECONDS.toMillis(resumeDurationSeconds))
      playWhenReady = true
    }
  }

  override fun reset() {
    super.reset()
    exoPlayer?.release()
    exoPlayer = null
  }
}
