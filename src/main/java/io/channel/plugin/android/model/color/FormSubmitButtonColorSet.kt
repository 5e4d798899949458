/*
 * Holds a submit button's text and background colours. component1 and component2 let callers write
 * val (text, back) = set.
 */
package io.channel.plugin.android.model.color

/**
 * Title and background colour of a submit button; destructures as (textColor, backColor).
 */
class FormSubmitButtonColorSet(titleColorSpec: ColorSpec, backColorSpec: ColorSpec) {
    val textColor: ColorSpec = titleColorSpec
    val backColor: ColorSpec = backColorSpec

    operator fun component1(): ColorSpec = textColor

    operator fun component2(): ColorSpec = backColor
}
