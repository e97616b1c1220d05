/*
 * Runs posted Runnables on one background looper thread, which the lazily created singleton starts
 * in its constructor and never stops. Callers post, reschedule or cancel tasks through the handler
 * bound to that looper.
 */
package com.yy.mobile.util.asynctask;

import android.os.HandlerThread;
import android.os.Looper;

import com.yy.mobile.util.SafeDispatchHandler;

@Deprecated
public final class ScheduledTask {
    private static volatile ScheduledTask instance;

    private HandlerThread handlerThread;
    private volatile Looper looper;
    private volatile SafeDispatchHandler handler;

    private ScheduledTask() {
        handlerThread = new HandlerThread("ScheduledTask");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new SafeDispatchHandler(looper);
    }

    /**
     * Double-checked locking: the volatile instance field lets another thread see the object only
     * once it is fully built, and the lock makes concurrent first calls create one instance.
     */
    public static ScheduledTask getInstance() {
        if (instance == null) {
            synchronized (ScheduledTask.class) {
                if (instance == null) {
                    instance = new ScheduledTask();
                }
            }
        }
        return instance;
    }

    /**
     * This is a Java thread priority, so a value outside Thread.MIN_PRIORITY..Thread.MAX_PRIORITY
     * makes setPriority throw.
     */
    public void setThreadPriority(int priority) {
        if (handlerThread.getPriority() != priority) {
            handlerThread.setPriority(priority);
        }
    }

    /**
     * Removing first keeps at most one pending post per Runnable instance: posting the same task
     * twice leaves only the later schedule.
     */
    public boolean postDelayedTask(Runnable task, long delayMillis) {
        handler.removeCallbacks(task);
        return handler.postDelayed(task, delayMillis);
    }

    public boolean postAtTimeTask(Runnable task, long delayMillis) {
        handler.removeCallbacks(task);
        return handler.postAtTime(task, delayMillis);
    }

    public void removeTask(Runnable task) {
        handler.removeCallbacks(task);
    }

    public boolean isThreadInterrupted() {
        return handlerThread != null && handlerThread.isInterrupted();
    }
}
