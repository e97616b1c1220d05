package com.yy.mobile.perf.collect.controllers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A kind of measurement (memory, threads, traffic...): starts, stops, pauses and samples the
 * monitor tasks it creates, each reporting to the controller's listener.
 */
abstract class AbstractPerfController {

    protected final String name;
    protected final ICollectListener listener;
    private final Map<String, AbstractMonitorTask> tasks = new ConcurrentHashMap<>();

    AbstractPerfController(String name, ICollectListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public abstract AbstractMonitorTask createMonitorTask(String tid, HashMap<String, String> configs);

    /** Creates and starts the task tid, replacing (and stopping) one with the same id. */
    public void startTask(String tid, HashMap<String, String> configs) {
        AbstractMonitorTask task = createMonitorTask(tid, configs);
        task.setListener(listener);
        AbstractMonitorTask old = tasks.put(tid, task);
        if (old != null) {
            old.stop();
        }
        task.start();
    }

    /** Stops the task tid; its result goes to the listener. */
    public void stopTask(String tid) {
        AbstractMonitorTask task = tasks.remove(tid);
        if (task != null) {
            task.stop();
        }
    }

    /** One sample with a task that is not kept. */
    public void collectOnce(String tid, HashMap<String, String> configs) {
        AbstractMonitorTask task = createMonitorTask(tid, configs);
        task.setListener(listener);
        task.collectOnce();
    }

    public void pauseAll() {
        for (AbstractMonitorTask task : tasks.values()) {
            task.pause();
        }
    }

    public void resumeAll() {
        for (AbstractMonitorTask task : tasks.values()) {
            task.resume();
        }
    }
}
