/*
 * Pairs a bubble's text and background ColorSpec, stored as given in constructor order.
 */
package io.channel.plugin.android.model.color

/**
 * Text and background colour of a bubble: built as (text, back), read as textColor / backColor.
 */
class BubbleColorSet(textColorSet: ColorSpec, backColorSet: ColorSpec) {
    val textColor: ColorSpec = textColorSet
    val backColor: ColorSpec = backColorSet
}
