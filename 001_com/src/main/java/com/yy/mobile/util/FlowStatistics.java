package com.yy.mobile.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Network traffic counted by the app, in bytes.
 */
public final class FlowStatistics {

    private static final AtomicLong IMAGE_FLOW = new AtomicLong();

    private FlowStatistics() {
    }

    /** Adds the bytes of one downloaded image. */
    public static void addImageFlow(int bytes) {
        IMAGE_FLOW.addAndGet(bytes);
    }
}
