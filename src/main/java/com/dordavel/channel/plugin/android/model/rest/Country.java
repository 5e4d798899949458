/*
 * Read-only after parsing. callingCode is kept as a string, so this class adds or strips no plus
 * sign.
 */
package com.dordavel.channel.plugin.android.model.rest;

/**
 * A country of the phone number picker: ISO [code] ("KR"), [name] and [callingCode] digits ("82").
 */
public class Country {
    private String code;
    private String name;
    private String callingCode;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCallingCode() {
        return callingCode;
    }
}
