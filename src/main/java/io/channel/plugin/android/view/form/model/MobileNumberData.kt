/*
 * Holds a phone number as entered in a form, with its country, and makes Gson write it through
 * Serializer as one JSON string. Serializer parses the text with libphonenumber under the country
 * code and writes the result in E164. createDefault starts an empty entry.
 */
package io.channel.plugin.android.view.form.model

import com.dordavel.channel.plugin.android.util.CountryUtils
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.lang.reflect.Type

/**
 * A mobile number as typed in a form: the picked country ("KR", 82) and the local number as shown
 * ("010-1234-5678"). A form sends it as one international number ("+821012345678").
 */
@JsonAdapter(MobileNumberData.Serializer::class)
data class MobileNumberData(
    val countryCode: String,
    val callingCode: Int,
    val text: String,
) {
    class Serializer : JsonSerializer<MobileNumberData> {
        override fun serialize(src: MobileNumberData, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            val util = PhoneNumberUtil.getInstance()
            // A number the country's rules can't read is sent as its digits after the calling code.
            val number = runCatching { util.parse(src.text, src.countryCode) }.getOrNull()
            // If parse throws, callingCode 1 with the text "(555) 01" gives "+155501", and empty
            // text gives just "+1".
            return JsonPrimitive(
                number?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
                    ?: "+${src.callingCode}${src.text.filter(Char::isDigit)}"
            )
        }
    }

    /**
     * createDefault reads CountryUtils on each call, so each new default follows what CountryUtils
     * gives at that time.
     */
    companion object {
        /**
         * The device's country (else the US) with the given text.
         */
        fun createDefault(text: String = ""): MobileNumberData =
            MobileNumberData(CountryUtils.getDefaultCountryCode(), CountryUtils.getDefaultCallingCode(), text)
    }
}
