/*
 * Derives drawing colours from the channel's color and brightness: the fill colour itself, black
 * or white for text on it, and whether it is hard to see as an icon or as a fill in light or dark
 * mode.
 */
package io.channel.plugin.android.model.api

import io.channel.plugin.android.model.color.ColorSpec

/**
 * Above this brightness (0 = black, 1 = white) the channel colour is bright: text on it is black.
 */
private const val BRIGHT = 0.64

/**
 * Example: brightness 0.7 is above 0.64, so text on it is black. At 0.93 on a light screen it is
 * hard to see as an icon but not as a fill.
 */
internal val Channel.channelColorSpec: ColorSpec
    get() = ColorSpec.Argb(color)

/** The colour of text and icons drawn on the channel colour. */
internal val Channel.textColorSpec: ColorSpec
    get() = if (brightness > BRIGHT) ColorSpec.BLACK else ColorSpec.WHITE

/**
 * The channel colour drawn as text or an icon on the screen's background: a very bright colour
 * fades on a light background, a very dark one on a dark background.
 */
internal fun Channel.isIconHardToSee(isDark: Boolean): Boolean =
    if (isDark) brightness < 0.2 else brightness > 0.9

/**
 * The channel colour filling an area, such as a bubble, on the screen's background. A filled area
 * stands out more than a line, so only colours closer to the background are hard to see.
 */
internal fun Channel.isBackgroundHardToSee(isDark: Boolean): Boolean =
    if (isDark) brightness < 0.1 else brightness > 0.95
