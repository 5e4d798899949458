/*
 * A frame layout that holds the floating button's layout. Inflating with attachToParent true adds
 * that layout as this view's child, and the background follows ChFrameLayout's themed handling.
 */
package io.channel.plugin.android.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChLayoutFloatingButtonBinding
import io.channel.plugin.android.view.base.ChFrameLayout

class ChFloatingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChFrameLayout(context, attrs, defStyleAttr) {

    init {
        ChLayoutFloatingButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
