/*
 * Edits a phone number as a country picker on the left of a text field. The country code, calling
 * code and national number text are kept in fields and combined into a MobileNumberData.
 * handleData acts only on the init call: it parses the incoming value, seeds the fields and view,
 * and attaches the text watcher. Later, the watcher reports text changes and the country bottom
 * sheet reports country picks. Both paths call submitData, which caches null while the text is
 * empty. In read-only mode the field is dimmed and the picker disabled.
 */
package io.channel.plugin.android.view.form.group

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.dordavel.channel.plugin.android.bind.BindAction
import com.dordavel.channel.plugin.android.store.SettingsStore
import com.dordavel.channel.plugin.android.util.ParseUtils
import com.dordavel.channel.plugin.android.util.mobile.MobileNumberTextWatcher
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.view.form.ChTextField
import io.channel.plugin.android.view.form.custom.CountryCodeView
import io.channel.plugin.android.view.form.dialog.ChCountryCodeBottomSheetDialog
import io.channel.plugin.android.view.form.model.MobileNumberData

internal class MobileNumberFormGroup(
    context: Context,
    title: String?,
    required: Boolean,
    private val readOnly: Boolean,
    index: Int,
    allowNext: Boolean
) : FormGroup(context, title, required, false, index), FocusableFormGroup {
    val textField: ChTextField
    val countryCodeView: CountryCodeView

    /**
     * These stay empty and 0 until handleData runs with init or a country is picked.
     */
    var countryCode: String = ""
    var callingCode: Int = 0
    private var mobileNumberText: String = ""
    val mobileTextWatcher: MobileNumberTextWatcher

    init {
        textField = ChTextField(context).apply {
            hintKey = "ch.profile_form.placeholder"
            // Inside apply, this.readOnly is the text field's property, so the group's value is
            // read through getReadOnly.
            this.readOnly = this@MobileNumberFormGroup.getReadOnly()
            style = ifTrue(
                this.readOnly,
                ChTextField.Style.DIM,
                ChTextField.Style.NORMAL
            )
            inputType = ChTextField.InputType.MOBILE_NUMBER
            // Next moves on when allowNext is set, otherwise the keyboard shows Done.
            imeOptions = intArrayOf(ifTrue(allowNext, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE))
        }

        countryCodeView = CountryCodeView(context).apply {
            // A disabled view does not fire its click listener, so a read-only group cannot open
            // the country sheet.
            isEnabled = !readOnly
        }

        // Every text change reported by the watcher stores the text and re-caches, so the cached
        // value follows typing.
        mobileTextWatcher = MobileNumberTextWatcher {
            this.mobileNumberText = it
            submitData()
        }

        countryCodeView.setOnClickListener {
            ChCountryCodeBottomSheetDialog(
                context,
                countryCode,
                SettingsStore.get().language.get().toString(),
                { country ->
                    countryCode = country.code
                    callingCode = country.callingCode.toInt()
                    // The view and the watcher both get the new country, and submitData then
                    // re-caches with the current text.
                    countryCodeView.setCountry(countryCode, callingCode)
                    mobileTextWatcher.setCountry(countryCode)
                    submitData()
                }
            ).show(this, BindAction.BIND_DIALOG)
        }

        textField.setLeftContentView(
            countryCodeView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        container.addView(
            textField,
            -1,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    override fun getReadOnly(): Boolean {
        return this.readOnly
    }

    override fun handleData(data: Any?, init: Boolean) {
        // Calls without init are ignored, so incoming data never overwrites what the user is
        // typing.
        if (init) {
            // A raw String is parsed, a MobileNumberData is used as is, and anything else, null
            // included, falls back to the default.
            val mobileNumberData = when (data) {
                is String -> createMobileNumberData(data)
                is MobileNumberData -> data
                else -> MobileNumberData.createDefault()
            }

            countryCode = mobileNumberData.countryCode
            callingCode = mobileNumberData.callingCode
            mobileNumberText = mobileNumberData.text

            countryCodeView.setCountry(mobileNumberData.countryCode, mobileNumberData.callingCode)
            mobileTextWatcher.setCountry(mobileNumberData.countryCode)
            // The watcher gets its country before it is attached and before the text is filled in.
            textField.setTextWatcher(mobileTextWatcher)
            textField.text = mobileNumberData.text
        }
    }

    override fun handleError(message: String?) {
        super.handleError(message)
        // The field's error state follows whether a message is present, so null clears it.
        textField.hasError = message != null
    }

    private fun createMobileNumberData(data: String): MobileNumberData {
        // When parseMobileNumber returns null, the whole string is kept through
        // createDefault(data) rather than dropped.
        val (countryCode, callingCode, nationalNumber) = ParseUtils.parseMobileNumber(data)
            ?: return MobileNumberData.createDefault(data)

        return MobileNumberData(
            countryCode,
            callingCode,
            nationalNumber
        )
    }

    private fun submitData() {
        // Empty text caches null even after a country is chosen, so picking a country alone yields
        // no value.
        if (mobileNumberText.isEmpty()) {
            cacheData(null)
        } else {
            cacheData(
                MobileNumberData(
                    countryCode,
                    callingCode,
                    mobileNumberText
                )
            )
        }
    }

    override fun setFocus() {
        textField.focus()
    }

    override fun onRelease() {
        textField.setOnTextChangedListener(null)
    }
}
