/*
 * Encodes text for a URL path.
 */
package com.dordavel.channel.plugin.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AssetUtils {

    /**
     * Encodes a name for a URL path, a space as %20.
     */
    public static String urlEncode(String value) {
        try {
            // URLEncoder turns a space into '+', so each '+' becomes %20; a literal '+' was
            // already %2B and stays.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
