/*
 * Combines a phone-number text field with a country picker and reports the number in international
 * form. The chosen country code and calling code are kept here. setSelectedCountry is the one
 * place that updates them, the picker label and the formatting watcher together, and it then
 * reformats the text already typed. The watcher attached in onFinishInflate clears the error flag
 * and forwards each change. The picker opens a bottom sheet whose selection comes back through
 * setSelectedCountry.
 */
package io.channel.plugin.android.view.form.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.dordavel.channel.plugin.android.databinding.ChViewMobileNumberInputBinding
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.CountryUtils
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.mobile.MobileNumberTextWatcher

import io.channel.plugin.android.base.view.BaseView
import io.channel.plugin.android.extension.nullIfEmpty
import io.channel.plugin.android.view.form.ChTextField
import io.channel.plugin.android.view.form.ChTextFieldKind
import io.channel.plugin.android.view.form.dialog.ChCountryCodeBottomSheetDialog

class ChMobileNumberInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView<ChViewMobileNumberInputBinding>(context, attrs, defStyleAttr),
    ChTextFieldKind {

    /**
     * Both values start from the defaults and only setSelectedCountry changes them, so the two
     * stay in step.
     */
    var selectedCountryCode: String = CountryUtils.getDefaultCountryCode()
        private set
    var selectedCountryCallingCode: Int = CountryUtils.getDefaultCallingCode()
        private set

    // Field state is forwarded to the inner text field
    override var hasError: Boolean by binding.root::hasError
    override var style: ChTextField.Style by binding.root::style
    override var readOnly: Boolean by binding.root::readOnly

    override var onTextChangedListener: ((String) -> Unit)? = null

    /**
     * Any edit seen by the watcher resets the error flag before the listener gets the new text, so
     * a shown error goes away as soon as the user types.
     */
    internal val mobileNumberTextWatcher = MobileNumberTextWatcher {
        hasError = false
        onTextChangedListener?.invoke(it)
    }.apply {
        setCountry(CountryUtils.getDefaultCountryCode())
    }

    /**
     * Keeps only the digits and adds the calling code in front: with calling code 82 and input
     * "10-1234 5678", the result is "+821012345678". Input with no digits gives null.
     */
    override val text: String?
        get() = binding.root.text?.filter(Char::isDigit).nullIfEmpty()?.let {
            "+$selectedCountryCallingCode$it"
        }

    init {
        clipChildren = false
    }

    override fun initBinding(): ChViewMobileNumberInputBinding {
        return ChViewMobileNumberInputBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.root.setTextWatcher(mobileNumberTextWatcher)
        binding.chCountryMobileNumberInputSelectCountry.setOnClickListener {
            // The sheet passes back a Country whose calling code is text. If that code is missing
            // or not an integer, the selection is ignored, although the sheet still closes.
            ChCountryCodeBottomSheetDialog(
                context = context,
                selectedCountryCode = selectedCountryCode,
                currentUserLanguageCode = SettingsStore.get().language.get().toString(),
                onSelectCountry = { country ->
                    country.callingCode?.toIntOrNull()?.let { callingCode ->
                        setSelectedCountry(country.code, callingCode)
                    }
                }
            ).show()
        }
    }

    fun setMobileNumber(mobileNumber: String?) {
        // When the parse succeeds, the calling-code prefix is removed so that only the local part
        // goes into the field. For example, if "+821012345678" parses to calling code 82, the
        // field gets "1012345678".
        val parsedMobileNumber = ParseUtils.parseMobileNumber(mobileNumber)
        if (parsedMobileNumber != null) {
            val (countryCode, callingCode) = parsedMobileNumber
            setSelectedCountry(countryCode, callingCode)
            binding.root.setText(mobileNumber?.removePrefix("+$callingCode"))
        } else {
            // Null or unparseable input falls back to the default country and puts the raw text
            // into the field unchanged.
            val defaultCountryCode = CountryUtils.getDefaultCountryCode()
            val defaultCallingCode = CountryUtils.getDefaultCallingCode()
            setSelectedCountry(defaultCountryCode, defaultCallingCode)
            binding.root.setText(mobileNumber)
        }
    }

    internal fun setSelectedCountry(countryCode: String, callingCode: Int) {
        selectedCountryCode = countryCode
        selectedCountryCallingCode = callingCode

        binding.chCountryMobileNumberInputSelectCountry.setCountry(
            selectedCountryCode,
            selectedCountryCallingCode
        )

        // The watcher must learn the new country before it reformats, so that digits already in
        // the field are reformatted for the new country and not the old one.
        mobileNumberTextWatcher.setCountry(countryCode)
        binding.root.let {
            mobileNumberTextWatcher.format(it.editableText)
        }
    }

    override fun focus() {
        binding.root.focus()
    }
}
