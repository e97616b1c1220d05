package com.yy.abtest.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for the SDK's database work, so loads and saves run in order.
 */
public final class ProtoThreadPool {

    private static final ProtoThreadPool INSTANCE = new ProtoThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "yyabtest-proto");
        t.setDaemon(true);
        return t;
    });

    private ProtoThreadPool() {
    }

    public static ProtoThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
