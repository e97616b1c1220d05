package com.yy.pushsvc;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects health counters of the push SDK; PushDBHelper counts every database failure here.
 */
public final class PushInfoCollector {

    private static final PushInfoCollector INSTANCE = new PushInfoCollector();

    private final AtomicInteger dbErrorCount = new AtomicInteger(0);

    private PushInfoCollector() {
    }

    public static PushInfoCollector instance() {
        return INSTANCE;
    }

    public void dbErrorHappened() {
        dbErrorCount.incrementAndGet();
    }

    public int getDbErrorCount() {
        return dbErrorCount.get();
    }
}
