/*
 * Chooses a default country and its calling code from the device locale through libphonenumber.
 */
package com.dordavel.channel.plugin.android.util;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class CountryUtils {
    private static final String FALLBACK_COUNTRY = "US";

    /**
     * The device's country, or the US when the device names none that has a calling code.
     */
    public static String getDefaultCountryCode() {
        String country = Locale.getDefault().getCountry();
        // getCountryCodeForRegion gives 0 for an unknown or empty region, such as the empty
        // country of a language-only locale.
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(country) != 0 ? country : FALLBACK_COUNTRY;
    }

    public static int getDefaultCallingCode() {
        // Never 0, since the region is either one already accepted above or "US", which gives 1.
        return PhoneNumberUtil.getInstance().getCountryCodeForRegion(getDefaultCountryCode());
    }
}
