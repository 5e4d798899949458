package io.channel.plugin.android.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.viewbinding.ViewBinding
import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderController
import com.dordavel.channel.plugin.android.viewbinding.JavaBaseView
import io.channel.plugin.android.enumerate.BindingLifecycle
import io.channel.plugin.android.model.color.ColorSpec

/**
 * A view built from its ViewBinding that owns the binders bound to it. With the VIEW lifecycle
 * they end when the view leaves the window; with MANUAL its owner ends them.
 */
abstract class BaseView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : JavaBaseView<VB>(context, attrs, defStyleAttr), BinderController {

    override val binderCollection = BinderCollection()

    open val bindingLifecycle: BindingLifecycle
        get() = BindingLifecycle.MANUAL

    @ColorInt
    fun getThemedColor(colorSpec: ColorSpec): Int = getThemedColor(this, colorSpec)

    override fun onDetachedFromWindow() {
        if (bindingLifecycle == BindingLifecycle.VIEW) {
            unbindAll()
        }
        super.onDetachedFromWindow()
    }
}
