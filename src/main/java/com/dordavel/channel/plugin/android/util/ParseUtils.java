/*
 * Holds the shared Gson for reading the server's entities and parses phone numbers with
 * libphonenumber.
 */
package com.dordavel.channel.plugin.android.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import kotlin.Triple;

public class ParseUtils {
    /**
     * LONG_OR_DOUBLE reads a number stored as an Object as a Long when it is whole and as a Double
     * otherwise; Gson's default would make it a Double.
     */
    private static final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /**
     * The Gson that reads the server's entities. A whole number where any value may stand (a form
     * input's value, a profile value) reads as a Long, such as a date's epoch milliseconds.
     */
    public static Gson getCustomGson() {
        // One shared instance, which Gson allows across threads.
        return gson;
    }

    /**
     * An international number ("+821012345678") as (region code, calling code, national number);
     * null when it can't be read.
     */
    @Nullable
    public static Triple<String, Integer, String> parseMobileNumber(@Nullable String mobileNumber) {
        Phonenumber.PhoneNumber number = parse(mobileNumber);
        if (number == null) {
            return null;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        String regionCode = util.getRegionCodeForNumber(number);
        // getRegionCodeForNumber returns null when no region matches the number.
        if (regionCode == null) {
            return null;
        }
        // For "+821012345678" the first two parts are "KR" and 82; the third is the number in its
        // national format.
        return new Triple<>(regionCode, number.getCountryCode(),
                util.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
    }

    /**
     * An international number in its international format; what can't be read stays as it is.
     */
    @Nullable
    public static String formatPhoneNumber(Context context, @Nullable String phoneNumber) {
        Phonenumber.PhoneNumber number = parse(phoneNumber);
        return number == null
                ? phoneNumber
                : PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    @Nullable
    private static Phonenumber.PhoneNumber parse(@Nullable String phoneNumber) {
        // Null and empty text both count as unreadable without parsing.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            return null;
        }
        try {
            // With no default region, only a number that carries its country code after '+'
            // parses; a national number throws and comes back as null.
            return PhoneNumberUtil.getInstance().parse(phoneNumber, null);
        } catch (NumberParseException e) {
            return null;
        }
    }
}
