/*
 * Returns false at the first character Character.isWhitespace rejects, so null, "" and " \t\n" are
 * blank and " a " is not.
 */
package com.yy.mobile.util.valid;

/**
 * Blank checks: null, empty or only whitespace.
 */
public final class BlankUtil {

    private BlankUtil() {
    }

    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
