/*
 * Percent-encodes a value as UTF-8 form data, where spaces become plus signs. On an encoding error
 * the value is returned unchanged.
 */
package com.torsatec.library.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlUtil {

    public static String urlEncode_address(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
