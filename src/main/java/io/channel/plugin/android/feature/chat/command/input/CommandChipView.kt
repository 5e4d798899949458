/*
 * Renders one command parameter as a chip with a name label and a one-line value field. User
 * edits, focus, the keyboard action and backspace on an empty value are reported through callbacks
 * the owner sets. The owner pushes a State with setState and focuses the chip with
 * requestChipFocus. Both raise isApplyingState, so the text-change and focus listeners stay silent
 * for changes the owner made itself and a state update is not echoed back as user input.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandChipBinding
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.model.color.ColorSpec

/**
 * One parameter of the command being composed: its name and an editable value. Backspace in an
 * empty value removes the chip; the keyboard's action moves to the next one (or runs the command on
 * the last).
 */
class CommandChipView(context: Context) : BaseView<ChViewChatCommandChipBinding>(context) {

    data class State(
        val name: String,
        val value: String,
        val valueRange: IntRange,
        val isFocused: Boolean,
        val isError: Boolean,
        val isLastItem: Boolean,
    )

    private var onNextClick: (() -> Unit)? = null
    private var onChipRemove: (() -> Unit)? = null
    private var onChipFocused: (() -> Unit)? = null
    private var onChipInputChanged: ((String) -> Unit)? = null

    /** True while the value is set or focused from the state, so that is not reported back. */
    private var isApplyingState = false

    override fun initBinding() = ChViewChatCommandChipBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chEditChatCommandChipValue.apply {
            isSingleLine = true
            // Only user edits reach onChipInputChanged; a null Editable is reported as an empty
            // string.
            doAfterTextChanged { if (!isApplyingState) onChipInputChanged?.invoke(it?.toString().orEmpty()) }
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus && !isApplyingState) onChipFocused?.invoke() }
            // The editor action is always consumed and goes to onNextClick, whether the keyboard
            // shows Next or Done.
            setOnEditorActionListener { _, _, _ ->
                onNextClick?.invoke()
                true
            }
            // Only a DEL key-down on an empty value counts; the key is then consumed, while other
            // keys return false and reach the field as usual.
            setOnKeyListener { _, keyCode, event ->
                val isRemove = keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isNullOrEmpty()
                if (isRemove) onChipRemove?.invoke()
                isRemove
            }
        }
    }

    fun setState(state: State) {
        binding.chTextChatCommandChipName.text = state.name
        val edit = binding.chEditChatCommandChipValue
        edit.imeOptions = if (state.isLastItem) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
        // The text is replaced only when it differs, so a state built from the user's own typing
        // does not move the cursor mid-edit.
        if (edit.text?.toString() != state.value) {
            isApplyingState = true
            edit.setText(state.value)
            val length = state.value.length
            // An empty range puts the cursor at the end; otherwise both ends are clamped to the
            // text, so range 2..9 on "abc" selects 2 to 3.
            if (state.valueRange.isEmpty()) {
                edit.setSelection(length)
            } else {
                edit.setSelection(state.valueRange.first.coerceIn(0, length), state.valueRange.last.coerceIn(0, length))
            }
            isApplyingState = false
        }
        binding.chLayoutChatCommandChip.setCardBackgroundColor(
            ColorSpec.Semantic(
                when {
                    // An error takes precedence over focus, so a focused chip with an invalid
                    // value is red.
                    state.isError -> R.color.ch_bgtxt_red_lightest
                    state.isFocused -> R.color.ch_bgtxt_cobalt_lightest
                    else -> R.color.ch_bg_black_lighter
                }
            )
        )
    }

    /**
     * Suppresses onChipFocused for this programmatic focus, as setState does for its text.
     */
    fun requestChipFocus() {
        isApplyingState = true
        binding.chEditChatCommandChipValue.requestFocus()
        isApplyingState = false
    }

    /**
     * A width of zero or less is ignored and keeps the previous max width.
     */
    fun setChipNameMaxWidth(width: Int) {
        if (width > 0) binding.chTextChatCommandChipName.maxWidth = width
    }

    fun setOnNextClick(callback: () -> Unit) {
        onNextClick = callback
    }

    fun setOnChipRemove(callback: () -> Unit) {
        onChipRemove = callback
    }

    fun setOnChipFocused(callback: () -> Unit) {
        onChipFocused = callback
    }

    fun setOnChipInputChanged(callback: (String) -> Unit) {
        onChipInputChanged = callback
    }
}
