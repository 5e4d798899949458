/*
 * An AppCompatEditText that defaults to editTextStyle. An XML background colour resource is
 * resolved again for the SDK's appearance once, when the view is built.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class ChEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        overrideBackground(this, attrs)
    }
}
