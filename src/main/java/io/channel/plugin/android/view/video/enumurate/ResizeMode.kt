/*
 * Maps each mode to AspectRatioFrameLayout's constant; ZOOM fills the frame and crops to keep the
 * aspect ratio.
 */
package io.channel.plugin.android.view.video.enumurate

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

/**
 * How a video fills its frame; [id] is the player view's resize mode.
 */
enum class ResizeMode(val id: Int) {
    ZOOM(AspectRatioFrameLayout.RESIZE_MODE_ZOOM),
}
