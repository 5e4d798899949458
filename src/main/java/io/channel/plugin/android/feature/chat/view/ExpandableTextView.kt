/*
 * Switches a text view between a three-line, end-ellipsized form and its full length through one
 * flag. isCut reads the ellipsis count of the laid-out last line to tell whether expanding would
 * show more.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.dordavel.channel.plugin.android.view.textview.ChTextView

/**
 * A text cut to [collapsedMaxLines] lines until it is expanded.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ChTextView(context, attrs) {

    private val collapsedMaxLines = 3

    var isExpanded = false
        set(value) {
            field = value
            maxLines = if (value) Int.MAX_VALUE else collapsedMaxLines
            ellipsize = if (value) null else TextUtils.TruncateAt.END
        }

    init {
        // Runs the setter once so a new view starts clamped and ellipsized, because a property's
        // initial value alone never calls its setter.
        isExpanded = false
    }

    /** Whether the collapsed text leaves something out; known once the text is laid out. */
    val isCut: Boolean
        get() = layout?.let { it.lineCount > 0 && it.getEllipsisCount(it.lineCount - 1) > 0 } ?: false
}
