/*
 * Lays out one form input as a title, an input container and an error text, and holds the flow
 * that every kind of group shares. setData passes the data to the subclass's handleData, with a
 * flag that is true only the first time. The subclass reports entries through cacheData, which
 * clears a shown error and tells the listener. release drops the listener, unbinds what is bound
 * here, then calls onRelease.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.bind.BinderCollection
import com.dordavel.channel.plugin.android.bind.BinderControllerInterface
import com.dordavel.channel.plugin.android.util.Utils
import com.dordavel.channel.plugin.android.view.textview.ChTextView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChLinearLayout
import io.channel.plugin.android.view.form.listener.OnFormInputChangeListener
import kotlin.math.roundToInt

/**
 * One input of a form: its title (with a mark when a value is required), the input that a kind of
 * group puts in [container], and the error of the input. [index] is the input's position in the
 * form. It owns the binders of what it opens, such as a picker dialog.
 */
abstract class FormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    hideRequiredMark: Boolean,
    val index: Int,
) : ChLinearLayout(context), BinderControllerInterface {

    /**
     * Holds the binders this group controls, such as a shown option sheet; release empties it
     * through unbindAll.
     */
    override val binderCollection = BinderCollection()

    private val titleView = ChTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        setTextColor(ColorSpec.Semantic(R.color.ch_txt_black_dark))
        // For example, a required "Email" reads "Email *" unless hideRequiredMark is set.
        text = if (required && !hideRequiredMark) "$title *" else title
        isVisible = title != null
    }

    /**
     * Declared before the init block, so it exists when that block adds it and when subclass
     * initializers later add their inputs to it.
     */
    val container = ChLinearLayout(context).apply {
        orientation = VERTICAL
    }

    private val errorView = ChTextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextColor(ColorSpec.Semantic(R.color.ch_bgtxt_red_normal))
        isVisible = false
    }

    private var listener: OnFormInputChangeListener? = null

    private var initialized = false

    init {
        orientation = VERTICAL
        // 4 dp in pixels, rounded: at a density of 2 this is 8 px, which gives 24 px of bottom
        // padding and 8 px above the input and above the error.
        val space = Utils.dpToPx(context, 4f).roundToInt()
        setPadding(0, 0, 0, space * 3)
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = space })
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = space })
    }

    /**
     * The first data fills the input; later data is what the user entered meanwhile, which the
     * input already shows.
     */
    open fun setData(data: Any?) {
        // Read before it is set, so the first call gives init = true and every later call gives
        // false.
        val init = !initialized
        initialized = true
        handleData(data, init)
    }

    abstract fun handleData(data: Any?, init: Boolean)

    /**
     * Shows the message under the input; null hides it.
     */
    open fun handleError(message: String?) {
        errorView.text = message
        errorView.isVisible = message != null
    }

    /**
     * Reports a value the user entered. An error shown for the input goes away with it.
     */
    protected fun cacheData(data: Any?) {
        // Only a visible error is cleared, and the listener hears onResetError before the new
        // value.
        if (errorView.isVisible) {
            handleError(null)
            listener?.onResetError(index)
        }
        listener?.onValueChange(index, data)
    }

    fun setListener(listener: OnFormInputChangeListener) {
        this.listener = listener
    }

    fun release() {
        // Cleared first, so a cacheData made during the steps below reaches no listener.
        listener = null
        unbindAll()
        onRelease()
    }

    open fun onRelease() {}
}
