/*
 * A ConstraintLayout that is built from XML and takes an android:background colour resource. It
 * draws that colour in the SDK's appearance through the shared ChannelThemedView logic.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class ChConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        overrideBackground(this, attrs)
    }
}
