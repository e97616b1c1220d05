package com.yy.mobile.util;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Null-safe helpers for strings, collections and arrays.
 */
public final class FP {

    private static final File[] NO_FILES = new File[0];

    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean empty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    public static int size(Object[] a) {
        return a == null ? 0 : a.length;
    }

    /** The first n characters of s (all of s when shorter). */
    public static String take(int n, String s) {
        if (s == null) {
            return null;
        }
        return s.substring(0, Math.max(0, Math.min(n, s.length())));
    }

    /** s without its first n characters ("" when n covers all of s). */
    public static String drop(int n, String s) {
        if (s == null) {
            return null;
        }
        return s.substring(Math.max(0, Math.min(n, s.length())));
    }

    public static File[] orEmpty(File[] files) {
        return files == null ? NO_FILES : files;
    }
}
