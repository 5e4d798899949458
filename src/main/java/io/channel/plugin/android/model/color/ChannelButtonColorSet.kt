package io.channel.plugin.android.model.color

import androidx.annotation.ColorInt

/**
 * Colours of the launcher button, taken from the channel.
 */
class ChannelButtonColorSet(
    @ColorInt val color: Int,
    @ColorInt val gradientColor: Int,
    @ColorInt val pluginIconColor: Int,
)
