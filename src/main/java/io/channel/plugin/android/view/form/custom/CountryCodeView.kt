/*
 * Shows the chosen country as its code followed by its calling code, on a layout inflated into
 * this view.
 */
package io.channel.plugin.android.view.form.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dordavel.channel.plugin.android.databinding.ChViewCountryCodeBinding
import io.channel.plugin.android.base.view.BaseView

/**
 * The picked country of a mobile number field, "KR +82"; a click opens the country picker.
 */
class CountryCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseView<ChViewCountryCodeBinding>(context, attrs, defStyleAttr) {

    override fun initBinding(): ChViewCountryCodeBinding {
        return ChViewCountryCodeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCountry(countryCode: String, callingCode: Int) {
        // The text is the code, a space, a plus sign and the number; for example, a calling code
        // of 1 with code US gives "US +1".
        binding.chTextCountryCode.text = "$countryCode +$callingCode"
    }
}
