/*
 * Shares the playback bookkeeping of the popup video players. Subclasses set videoId, read
 * resumeDurationSeconds when they load, and report progress and play state through updateDuration
 * and changeState.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.manager.ChatVideoManager
import io.channel.plugin.android.base.view.BaseView

/**
 * Base of the popup video views. The position (whole seconds) and the playing state are kept in
 * ChatVideoManager under [videoId], so a video resumes where it stopped even in a new view.
 */
abstract class AbsVideoView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<VB>(context, attrs, defStyleAttr) {

    var videoId: String? = null

    open val isRepeat: Boolean = false
    open val useController: Boolean = false
    open val showProgress: Boolean = false

    /**
     * 0 when no videoId is set, so such a video starts from the beginning.
     */
    val resumeDurationSeconds: Long
        get() = videoId?.let { ChatVideoManager.get().getVideoPosition(it) } ?: 0L

    /**
     * Does nothing while videoId is null.
     */
    fun updateDuration(seconds: Long) {
        videoId?.let { ChatVideoManager.get().onVideoProgressChanged(it, seconds) }
    }

    fun changeState(isPlaying: Boolean) {
        if (isPlaying) {
            ChatVideoManager.get().onVideoStarted(context, videoId)
        } else {
            ChatVideoManager.get().onVideoStopped(context, videoId)
        }
    }

    abstract fun setVolume(active: Boolean)

    abstract fun onPauseRequired()

    abstract fun onResumeRequired()

    /**
     * The stop is reported while videoId is still set, so ChatVideoManager hears it for this video
     * before the id is cleared.
     */
    open fun reset() {
        unbindAll()
        changeState(false)
        videoId = null
    }
}
