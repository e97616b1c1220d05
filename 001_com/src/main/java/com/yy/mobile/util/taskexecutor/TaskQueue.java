/*
 * Holds (task, callback) pairs and keeps at most one chain of runNext calls on YYTaskExecutor's
 * normal pool. Each runNext runs one pair and then submits the next runNext, so tasks never
 * overlap. A delayed task waits in a wrapper on the executor's timer and is queued when it falls
 * due.
 */
package com.yy.mobile.util.taskexecutor;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs its tasks one at a time, in the order they become due, on YYTaskExecutor's normal pool; a
 * task's callback (if any) is posted to the main thread after it. Priority is not applied.
 */
public final class TaskQueue {

    /**
     * Guarded by its own monitor, which also guards running.
     */
    private final ArrayDeque<Runnable[]> pending = new ArrayDeque<>();
    private final Map<Runnable, Runnable> delayed = new ConcurrentHashMap<>();
    private boolean running;

    public void execute(Runnable task, long delayMillis) {
        execute(task, null, delayMillis, 10);
    }

    public void execute(Runnable task, long delayMillis, int priority) {
        execute(task, null, delayMillis, priority);
    }

    public void execute(Runnable task, Runnable callback, long delayMillis) {
        execute(task, callback, delayMillis, 10);
    }

    public void execute(final Runnable task, final Runnable callback, long delayMillis, int priority) {
        if (task == null) {
            return;
        }
        if (delayMillis <= 0) {
            enqueue(task, callback);
            return;
        }
        Runnable due = new Runnable() {
            @Override
            public void run() {
                delayed.remove(this);
                enqueue(task, callback);
            }
        };
        // Registered before scheduling so that the wrapper can't run and remove itself before it
        // is in the map.
        delayed.put(due, task);
        YYTaskExecutor.execute(due, delayMillis);
    }

    /** Drops the task if it is still waiting for its delay or its turn. */
    public void removeTask(Runnable task) {
        for (Iterator<Map.Entry<Runnable, Runnable>> dit = delayed.entrySet().iterator(); dit.hasNext(); ) {
            Map.Entry<Runnable, Runnable> entry = dit.next();
            // Delayed entries match by equals; queued pairs below match by identity.
            if (task.equals(entry.getValue())) {
                dit.remove();
                YYTaskExecutor.removeTask(entry.getKey());
            }
        }
        synchronized (pending) {
            for (Iterator<Runnable[]> it = pending.iterator(); it.hasNext(); ) {
                if (it.next()[0] == task) {
                    it.remove();
                }
            }
        }
    }

    private void enqueue(Runnable task, Runnable callback) {
        synchronized (pending) {
            pending.add(new Runnable[]{task, callback});
            // Example: execute(a, 0), then execute(b, 0). a's enqueue sets running and submits
            // runNext, while b's only adds its pair. The chain runs a, then b, then finds the
            // queue empty and clears running.
            if (running) {
                return;
            }
            running = true;
        }
        YYTaskExecutor.execute(this::runNext);
    }

    private void runNext() {
        Runnable[] next;
        synchronized (pending) {
            next = pending.poll();
            if (next == null) {
                // Cleared under the same lock as the add in enqueue, so a task added after this
                // point starts a new chain.
                running = false;
                return;
            }
        }
        try {
            next[0].run();
            if (next[1] != null) {
                // Posted only when the task returns normally; if the task throws, the finally
                // block still submits the next runNext.
                YYTaskExecutor.postToMainThread(next[1]);
            }
        } finally {
            YYTaskExecutor.execute(this::runNext);
        }
    }
}
