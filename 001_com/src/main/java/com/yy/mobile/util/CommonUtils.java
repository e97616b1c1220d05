/*
 * Static helpers that build a date formatter in the default locale and test strings, collections
 * and maps for null or emptiness.
 */
package com.yy.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

/**
 * Small shared helpers: date formats and emptiness checks.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Each call returns a new SimpleDateFormat, which is not thread-safe, so callers on different
     * threads never share one; the locale is read at call time.
     */
    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }
}
