/*
 * Text is resolved only when getText is called with a Context. Plain returns its text unchanged,
 * and Translate looks its key up through ResUtils and may pass the result through transform.
 */
package io.channel.plugin.android.model.text

import android.content.Context
import com.dordavel.channel.plugin.android.util.ResUtils

/**
 * A text to show: given as is, or looked up by translation key in the current language when it is
 * shown (so a view showing it can show it again after a language change).
 */
sealed class TextSpec {

    /**
     * Null for a Plain with null text, or a Translate with a null key.
     */
    abstract fun getText(context: Context): CharSequence?

    data class Plain(val text: CharSequence?) : TextSpec() {
        override fun getText(context: Context): CharSequence? = text
    }

    /** [transform] turns the translated string into the text shown, e.g. by rendering its markup. */
    data class Translate @JvmOverloads constructor(
        val key: String?,
        val transform: ((String) -> CharSequence)? = null,
    ) : TextSpec() {
        override fun getText(context: Context): CharSequence? {
            // A null key returns null without any lookup.
            val text = key?.let { ResUtils.getString(context, it) } ?: return null
            // With no transform, the translated string itself is returned.
            return transform?.invoke(text) ?: text
        }
    }
}
