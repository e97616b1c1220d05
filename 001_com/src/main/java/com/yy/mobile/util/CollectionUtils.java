/*
 * Static emptiness tests for collections, maps, arrays and character sequences, where null always
 * counts as empty; the isNullOrEmpty variants delegate to the matching isEmpty overload and give
 * the same answers.
 */
package com.yy.mobile.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * Only the length is checked, so a string of spaces such as " " is not empty.
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return isEmpty(c);
    }
}
