package com.garvalor.utils;

/**
 * Null-safe string checks and joining.
 */
public class Strings {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean notEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * Null and "" both give defaultValue.
     */
    public static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }

    /**
     * The string forms of the parts with the separator between them, e.g. join(", ", [1, 2]) is
     * "1, 2"; no parts give "".
     */
    public static String join(String separator, Iterable<?> parts) {
        // Null parts appear as "null", as StringBuilder.append writes them; a null iterable throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object part : parts) {
            if (!first) {
                sb.append(separator);
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}
