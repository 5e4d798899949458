/*
 * A TextWatcher that reformats the edited text as a phone number for the most recently set
 * country, then passes the resulting text to the optional listener.
 */
package com.dordavel.channel.plugin.android.util.mobile

import android.text.Editable
import android.text.TextWatcher

class MobileNumberTextWatcher(private val onTextChangedListener: ((String) -> Unit)? = null): TextWatcher {
    private var isSelfChanging = false
    private var mobileNumberFormatter: MobileNumberFormatter? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (isSelfChanging) return
        format(s)
    }

    fun setCountry(countryCode: String) {
        mobileNumberFormatter = MobileNumberFormatter(countryCode)
    }

    fun format(editable: Editable?) {
        if (editable == null) return
        // Guards afterTextChanged, because the replace inside format fires it again and would
        // otherwise recurse.
        isSelfChanging = true
        // Before setCountry the text is left as it is, but the listener still receives it.
        mobileNumberFormatter?.format(editable)
        isSelfChanging = false
        onTextChangedListener?.invoke(editable.toString())
    }
}
