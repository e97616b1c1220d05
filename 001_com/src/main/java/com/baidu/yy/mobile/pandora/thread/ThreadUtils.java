/*
 * Builds Thread objects whose names come from makeThreadName, which joins a prefix and a suffix as
 * prefix#suffix. In the overloads, the parameter called name is the prefix and suffix follows it,
 * so newThread("io", "pool") is named "pool#io". A suffix that already starts with MARK, a
 * zero-width space, or with prefix# is kept as is. Calling setThreadName on that thread with
 * "pool" therefore leaves "pool#io" unchanged.
 */
package com.baidu.yy.mobile.pandora.thread;

import androidx.annotation.Keep;

@Keep
public class ThreadUtils {
    /**
     * Names starting with this character are never rewritten by makeThreadName(suffix, prefix).
     */
    final static String MARK = "\u200b";

    public static Thread newThread(final String name) {
        return new Thread(name);
    }

    public static Thread newThread(final Runnable target, final String name) {
        return new Thread(target, name);
    }

    public static Thread newThread(final ThreadGroup group, final Runnable target, final String name) {
        return new Thread(group, target, name);
    }

    public static Thread newThread(final String suffix, final String name) {
        return new Thread(makeThreadName(suffix, name));
    }

    public static Thread newThread(final ThreadGroup group, final String suffix, final String name) {
        return new Thread(group, makeThreadName(suffix, name));
    }

    public static Thread newThread(final Runnable target, final String suffix, final String name) {
        return new Thread(target, makeThreadName(suffix, name));
    }

    public static Thread newThread(final ThreadGroup group, final Runnable target, final String suffix , final String name) {
        return new Thread(group, target, makeThreadName(suffix, name));
    }

    public static Thread newThread(final ThreadGroup group, final Runnable target, final String suffix , final long stackSize, final String name) {
        return new Thread(group, target, makeThreadName(suffix, name), stackSize);
    }


    public static Thread setThreadName(final Thread t, final String name) {
        // The thread's current name is used as the suffix, so the given name is put in front of
        // it.
        t.setName(ThreadUtils.makeThreadName(t.getName(), name));
        return t;
    }


    public static String makeThreadName(final String suffix) {
        if (suffix == null) {
            // A null suffix gives an empty name rather than MARK alone.
            return "";
        }
        return suffix.startsWith(MARK) ? suffix : MARK + suffix;
    }

    public static String makeThreadName(final String suffix, final String prefix) {
        if (suffix == null) {
            return prefix;
        }
        // 已带标记的名称保持不变
        return suffix.startsWith(MARK) || suffix.startsWith(prefix + '#') ? suffix : prefix + '#' + suffix;
    }
}
