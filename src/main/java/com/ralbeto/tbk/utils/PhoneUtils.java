package com.ralbeto.tbk.utils;

import java.util.regex.Pattern;

/**
 * Mobile number checks and display.
 */
public class PhoneUtils {

    /**
     * A 1, then 3 to 9, then nine digits: 11 in all. Any text before or after fails to match.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * True for an 11-digit mainland mobile number.
     */
    public static boolean isMatch(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Masks the middle four digits, e.g. 138****5678; null gives "" and short text is returned as is.
     */
    public static String phoneHide(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so a 12-character string
        // keeps its last five.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
