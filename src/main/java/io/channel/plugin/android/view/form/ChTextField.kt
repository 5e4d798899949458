/*
 * A framed text field built on BaseView. Its property setters push each value straight into the
 * inflated views, so the views hold the state. The init block assigns inputType and style once so
 * that their setters run. Children declared in XML are moved into the left slot after inflation,
 * and a click listener makes the wrapper the touch target.
 */
package io.channel.plugin.android.view.form

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChComponentTextFieldBinding
import com.dordavel.channel.plugin.android.util.ResUtils
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.getChildren
import io.channel.plugin.android.model.color.ColorSpec

/**
 * A framed one-line text field. Views given inside it in a layout (a country picker) sit before
 * the text; with a click listener the whole field is a button, as a picker's field.
 */
class ChTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChComponentTextFieldBinding>(context, attrs, defStyleAttr), ChTextFieldKind {

    enum class Style {
        NORMAL,
        DIM,
    }

    /**
     * Each type maps to EditorInfo flags. NUMBER allows a sign and a decimal point, so an entry
     * such as -1.5 is accepted.
     */
    enum class InputType(val flags: Int) {
        TEXT(EditorInfo.TYPE_CLASS_TEXT),
        EMAIL(EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        NUMBER(EditorInfo.TYPE_CLASS_NUMBER or EditorInfo.TYPE_NUMBER_FLAG_DECIMAL or EditorInfo.TYPE_NUMBER_FLAG_SIGNED),
        MOBILE_NUMBER(EditorInfo.TYPE_CLASS_PHONE),
    }

    override fun initBinding(): ChComponentTextFieldBinding {
        return ChComponentTextFieldBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Kept so that setTextWatcher can remove the previous watcher before adding another.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * The false initial value does not run the setter. The border is recoloured only when hasError
     * is assigned, and red marks an error.
     */
    override var hasError: Boolean = false
        set(value) {
            field = value
            binding.chLayoutTextFieldOuter.setBorderColor(
                ColorSpec.Semantic(if (value) R.color.ch_bgtxt_red_normal else R.color.ch_bdr_black_light)
            )
        }

    override var style: Style = Style.NORMAL
        set(value) {
            field = value
            binding.chLayoutTextFieldOuter.setBackColor(
                ColorSpec.Semantic(if (value == Style.DIM) R.color.ch_bg_black_lighter else R.color.ch_bg_white_normal)
            )
            binding.chEditTextField.setTextColor(
                getThemedColor(ColorSpec.Semantic(if (value == Style.DIM) R.color.ch_txt_black_dark else R.color.ch_txt_black_darkest))
            )
        }

    override var readOnly: Boolean = false
        set(value) {
            field = value
            binding.chEditTextField.isEnabled = !value
        }

    /**
     * Called after every change with the whole text, including changes made through text or
     * setText.
     */
    override var onTextChangedListener: ((String) -> Unit)? = null

    override var text: String?
        get() = binding.chEditTextField.text?.toString()
        set(value) = binding.chEditTextField.setText(value)

    val editableText: Editable?
        get() = binding.chEditTextField.text

    var hintKey: String? = null
        set(value) {
            field = value
            // The key is looked up through ResUtils; null clears the hint.
            binding.chEditTextField.hint = value?.let { ResUtils.getString(context, it) }
        }

    var inputType: InputType = InputType.TEXT
        set(value) {
            field = value
            binding.chEditTextField.inputType = value.flags
        }

    /**
     * The editor actions, joined.
     */
    var imeOptions: IntArray = intArrayOf()
        set(value) {
            field = value
            // The options are ORed into one value. IME_ACTION_DONE with IME_FLAG_NO_EXTRACT_UI
            // gives both bits, and an empty array gives 0.
            binding.chEditTextField.imeOptions = value.fold(0) { options, option -> options or option }
        }

    init {
        // Assigned here because property initialisers do not run setters; this is what applies the
        // input flags and colours to the views.
        inputType = InputType.TEXT
        style = Style.NORMAL
        // A null Editable is reported as an empty string.
        binding.chEditTextField.doAfterTextChanged { onTextChangedListener?.invoke(it?.toString().orEmpty()) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children from XML arrive after the inflated root, so everything except that root is
        // moved into the left slot, ahead of the text.
        getChildren().filter { it != binding.root }.forEach {
            removeView(it)
            binding.chLayoutTextFieldLeftContent.addView(it)
        }
    }

    /**
     * JvmName keeps this from clashing with the text property's setter, which compiles to the same
     * JVM signature.
     */
    @JvmName("setTextValue")
    fun setText(text: String?) {
        this.text = text
    }

    @JvmName("setOnTextChangedListenerValue")
    fun setOnTextChangedListener(listener: ((String) -> Unit)?) {
        onTextChangedListener = listener
    }

    /**
     * The watcher replaces the one set before.
     */
    fun setTextWatcher(watcher: TextWatcher) {
        // Only the watcher set through this method is removed; watchers added to the edit text
        // elsewhere stay.
        textWatcher?.let { binding.chEditTextField.removeTextChangedListener(it) }
        textWatcher = watcher
        binding.chEditTextField.addTextChangedListener(watcher)
    }

    fun setLeftContentView(view: View, layoutParams: LinearLayout.LayoutParams) {
        binding.chLayoutTextFieldLeftContent.addView(view, layoutParams)
    }

    /**
     * Goes to the wrapper rather than to this view, so the whole frame reacts to a click.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.chLayoutTextFieldClickWrapper.setOnClickListener(listener)
        // Without a listener the text underneath takes the touches.
        binding.chLayoutTextFieldClickWrapper.isClickable = listener != null
    }

    override fun focus() {
        // The keyboard is requested after focus; SHOW_IMPLICIT marks the request as not made
        // explicitly by the user.
        binding.chEditTextField.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(binding.chEditTextField, InputMethodManager.SHOW_IMPLICIT)
    }
}
