package io.channel.plugin.android.feature.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewTranslationBinding
import com.dordavel.channel.plugin.android.enumerate.TranslationState
import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.showIf

/**
 * Beside a translated message: the button that brings the original back. A message that is not
 * translated shows nothing.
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
        binding.chButtonMessageHolderUndoTranslate.showIf(state == TranslationState.TRANSLATED)
    }
}
