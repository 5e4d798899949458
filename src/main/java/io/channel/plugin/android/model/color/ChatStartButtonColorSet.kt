/*
 * Groups the new-chat button's colours. The third argument, the icon colour, is also exposed as
 * textColor, so text and icon share one colour.
 */
package io.channel.plugin.android.model.color

/**
 * Colours of the new-chat button: a background with its gradient, and the text and icon colour.
 */
class ChatStartButtonColorSet(
    val backColor: ColorSpec,
    backGradientColor: ColorSpec,
    iconColorSpec: ColorSpec,
) {
    val gradientColor: ColorSpec = backGradientColor
    val textColor: ColorSpec = iconColorSpec
}
