/*
 * An open ChFrameLayout whose JvmOverloads constructor lets it be built from code or inflated from
 * XML layouts.
 */
package io.channel.plugin.android.view.round_corner

import android.content.Context
import android.util.AttributeSet
import io.channel.plugin.android.view.base.ChFrameLayout

open class ChInverseRoundCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChFrameLayout(context, attrs, defStyleAttr)
