package com.yy.mobile.util;

/**
 * Checks on text that is to be parsed as a number.
 */
public final class NumberParser {

    private NumberParser() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
