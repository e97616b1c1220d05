/*
 * Base of one monitor task. It holds the task's id, its configs and three listeners, which
 * setListener points at the same collector. Subclasses implement start, stop and collectOnce, and
 * pause and resume only flip the shared flag that subclasses check.
 */
package com.yy.mobile.perf.collect.controllers;

import java.util.HashMap;

/**
 * One measurement run of a controller, identified by its task id and configured by configs.
 * While paused, a task reports nothing.
 */
abstract class AbstractMonitorTask {

    protected final String taskId;
    protected final HashMap<String, String> configs;
    /**
     * Starts true: a task stays paused from construction until resume is called.
     */
    protected volatile boolean paused = true;
    protected volatile ICollectListener resultListener;
    protected volatile ICollectListener collectOnceListener;
    protected volatile ICollectListener overflowListener;

    AbstractMonitorTask(String taskId, HashMap<String, String> configs) {
        this.taskId = taskId;
        // Null configs become an empty map, so subclasses can read keys without a null check.
        this.configs = configs == null ? new HashMap<String, String>() : configs;
    }

    void setListener(ICollectListener listener) {
        this.resultListener = listener;
        this.collectOnceListener = listener;
        this.overflowListener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void collectOnce();

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
