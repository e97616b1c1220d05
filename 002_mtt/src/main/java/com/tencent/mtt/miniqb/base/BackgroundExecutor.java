package com.tencent.mtt.miniqb.base;

/**
 * Runs short jobs off the main thread, one after another, on the RoutineDaemon thread.
 */
public class BackgroundExecutor {
    private static final BackgroundExecutor instance = new BackgroundExecutor();

    public static BackgroundExecutor getInstance() {
        return instance;
    }

    public boolean post(Runnable task) {
        return RoutineDaemon.getInstance().post(task);
    }
}
