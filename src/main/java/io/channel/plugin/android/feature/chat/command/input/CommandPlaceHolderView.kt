/*
 * Renders the one-line field after the chips and reports focus, the Done action and backspace on
 * an empty field through callbacks the owner sets. The owner updates the hint with setState.
 * requestPlaceholderFocus moves focus here and raises isRequestingFocus, so that focus change does
 * not fire the focus callback.
 */
package io.channel.plugin.android.feature.chat.command.input

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.dordavel.channel.plugin.android.databinding.ChViewChatCommandPlaceholderBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * The field after a command's chips, hinting at the parameters not added yet (the overlay lists
 * them while it has the focus). Backspace here goes back into the chips; the keyboard's action runs
 * the command.
 */
class CommandPlaceHolderView(context: Context) : BaseView<ChViewChatCommandPlaceholderBinding>(context) {

    /** [hint]: the names of the parameters that can still be added. */
    data class State(val hint: String)

    private var onBackspacePress: (() -> Unit)? = null
    private var onDoneClick: (() -> Unit)? = null
    private var onPlaceholderFocused: (() -> Unit)? = null

    /** True while the focus is requested from the state, so that is not reported back. */
    private var isRequestingFocus = false

    override fun initBinding() = ChViewChatCommandPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.chEditCommandPlaceholder.apply {
            isSingleLine = true
            // Always Done, since an editor action here runs the command instead of moving to
            // another field.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnFocusChangeListener { _, hasFocus -> if (hasFocus && !isRequestingFocus) onPlaceholderFocused?.invoke() }
            // Any editor action is consumed and goes to onDoneClick.
            setOnEditorActionListener { _, _, _ ->
                onDoneClick?.invoke()
                true
            }
            // Only a DEL key-down on an empty field is consumed, so backspace still deletes typed
            // text before it moves back into the chips.
            setOnKeyListener { _, keyCode, event ->
                val isBack = keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN && text.isNullOrEmpty()
                if (isBack) onBackspacePress?.invoke()
                isBack
            }
        }
    }

    /**
     * Only the hint changes; any text typed into the field is left in place.
     */
    fun setState(state: State) {
        binding.chEditCommandPlaceholder.hint = state.hint
    }

    fun requestPlaceholderFocus() {
        isRequestingFocus = true
        binding.chEditCommandPlaceholder.requestFocus()
        isRequestingFocus = false
    }

    fun setOnBackspacePressListener(callback: () -> Unit) {
        onBackspacePress = callback
    }

    fun setOnDoneClick(callback: () -> Unit) {
        onDoneClick = callback
    }

    fun setOnPlaceholderFocusedListener(callback: () -> Unit) {
        onPlaceholderFocused = callback
    }
}
