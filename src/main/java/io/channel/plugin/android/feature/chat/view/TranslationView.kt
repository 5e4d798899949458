/*
 * Drives one translation control from a TranslationState: setState decides the visibility of the
 * button and the progress and the tint of the button. setOnUndoClickListener passes the button's
 * tap on to the caller. The view keeps no state of its own, so each call to setState redraws it
 * fully from the state it is given.
 */
package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.databinding.ChViewTranslationBinding
import com.dordavel.channel.plugin.android.enumerate.TranslationState
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.showIf
import io.channel.plugin.android.model.color.ColorSpec

/**
 * Beside a message that can be translated: the button that translates it (grey) or, once
 * translated, brings the original back (blue), and the progress while the server translates. Any
 * other message shows nothing.
 */
class TranslationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView<ChViewTranslationBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewTranslationBinding =
        ChViewTranslationBinding.inflate(LayoutInflater.from(context), this, true)

    fun setOnUndoClickListener(listener: () -> Unit) {
        binding.chButtonMessageHolderUndoTranslate.setOnClickListener { listener() }
    }

    fun setState(state: TranslationState) {
        // The button shows for both TRANSLATED and ORIGINAL; every other state hides it,
        // TRANSLATING included.
        binding.chButtonMessageHolderUndoTranslate.showIf(state == TranslationState.TRANSLATED || state == TranslationState.ORIGINAL)
        // The tint is set even while the button is hidden, so it is already right when the button
        // reappears; only TRANSLATED gets blue.
        binding.chButtonMessageHolderUndoTranslate.setTint(
            ColorSpec.Semantic(if (state == TranslationState.TRANSLATED) R.color.ch_bgtxt_blue_normal else R.color.ch_txt_black_dark)
        )
        // The progress shows only while TRANSLATING, which is exactly when the button is hidden.
        binding.chProgressMessageHolderTranslate.showIf(state == TranslationState.TRANSLATING)
    }
}
