package com.yy.mobile.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids that are unique within the process and increase over time (for temporary file names).
 */
public final class UniqueIdUtil {

    private static final AtomicLong LAST = new AtomicLong(System.currentTimeMillis());

    private UniqueIdUtil() {
    }

    public static long nextId() {
        return LAST.incrementAndGet();
    }
}
