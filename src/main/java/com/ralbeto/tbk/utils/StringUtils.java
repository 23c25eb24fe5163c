/*
 * Null-tolerant string helpers: a null, zero-length or literal "null" argument (in any letter
 * case) makes the predicates return false and the extractors return null, instead of throwing.
 */
package com.ralbeto.tbk.utils;

public class StringUtils {

    public static final boolean isEmpty(String str) {
        // The text "null" in any letter case counts as empty, so isEmpty("NULL") is true.
        return str == null || str.length() == 0 || str.equalsIgnoreCase("null");
    }

    /**
     * Unlike equalsNull, two empty inputs are unequal here: equals(null, null) and equals("", "")
     * both return false.
     */
    public static final boolean equals(String str1, String str2) {
        if (isEmpty(str1) || isEmpty(str2)) {
            return false;
        }
        return str1.equals(str2);
    }

    public static final boolean equalsNull(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        } else if (str1 == null) {
            return false;
        } else if (str2 == null) {
            return false;
        } else {
            return str1.equals(str2);
        }
    }

    public static final boolean contains(String str1, String str2) {
        if (isEmpty(str1) || isEmpty(str2)) {
            return false;
        }
        return str1.contains(str2);
    }

    public static final boolean startsWith(String str1, String str2) {
        if (isEmpty(str1) || isEmpty(str2)) {
            return false;
        }
        return str1.startsWith(str2);
    }

    public static final boolean endsWith(String str1, String str2) {
        if (isEmpty(str1) || isEmpty(str2)) {
            return false;
        }
        return str1.endsWith(str2);
    }

    /**
     * The separator is passed to String.split, so it is a regular expression; split("a.b", ".")
     * returns an empty array because every character matches.
     */
    public static final String[] split(String str1, String str2) {
        if (isEmpty(str1) || isEmpty(str2)) {
            return null;
        }
        return str1.split(str2);
    }

    /**
     * Returns null rather than "" when i equals the length, as in substring("abc", 3); a negative
     * i still reaches String.substring and throws.
     */
    public static final String substring(String str, int i) {
        if (isEmpty(str)) {
            return null;
        } else if (str.length() <= i) {
            return null;
        }
        return str.substring(i);
    }

}
