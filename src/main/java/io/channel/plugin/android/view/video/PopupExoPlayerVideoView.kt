/*
 * Fixes the options ExoPlayerVideoView reads for a popup: zoomed resizing, repeat and a progress
 * bar; useController keeps AbsVideoView's false.
 */
package io.channel.plugin.android.view.video

import android.content.Context
import android.util.AttributeSet
import io.channel.plugin.android.view.video.enumurate.ResizeMode

/**
 * A video file of a popup: it fills its frame, repeats and shows its progress, with no controls.
 */
class PopupExoPlayerVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ExoPlayerVideoView(context, attrs, defStyleAttr) {

    override val resizeMode = ResizeMode.ZOOM
    override val isRepeat = true
    override val showProgress = true
}
