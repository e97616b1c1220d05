package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * App-wide task executor: a normal pool for work, an IO pool for blocking IO, a timer that hands
 * delayed tasks to the pools, and a main-thread handler.
 */
public final class YYTaskExecutor {

    /** Set by the start code while the app is loading cold. */
    public static volatile boolean isColdLoading = false;
    public static volatile boolean taskStatEnabled = false;
    public static volatile boolean taskTraceEnabled = false;

    private static final int CPU = Math.max(2, Runtime.getRuntime().availableProcessors());

    private static final ThreadPoolExecutor NORMAL_POOL = newPool("yy-normal", CPU, CPU * 2);
    private static final ThreadPoolExecutor IO_POOL = newPool("yy-io", CPU, CPU * 4);
    private static final ScheduledThreadPoolExecutor TIMER =
            new ScheduledThreadPoolExecutor(1, factory("yy-timer"));
    private static final Map<Runnable, ScheduledFuture<?>> DELAYED = new ConcurrentHashMap<>();
    private static volatile Handler sMainHandler;

    /** The pool a task runs on. */
    public enum TaskType { NORMAL, IO }

    private YYTaskExecutor() {
    }

    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    private static ThreadPoolExecutor newPool(String name, int core, int max) {
        return new ThreadPoolExecutor(core, max, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), factory(name));
    }

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (YYTaskExecutor.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static ThreadPoolExecutor getNormalThreadPool() {
        return NORMAL_POOL;
    }

    public static ThreadPoolExecutor getIOThreadPool() {
        return IO_POOL;
    }

    public static Executor getExecutor() {
        return NORMAL_POOL;
    }

    public static Executor getIoExecutor() {
        return IO_POOL;
    }

    public static Executor getComputationExecutor() {
        return NORMAL_POOL;
    }

    /** Lets idle core threads of both pools end. */
    public static void enableThreadOpt() {
        NORMAL_POOL.allowCoreThreadTimeOut(true);
        IO_POOL.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable task) {
        execute(task, 0);
    }

    public static void execute(Runnable task, long delayMillis) {
        schedule(NORMAL_POOL, task, delayMillis);
    }

    /**
     * Runs the task on the pool of the given type after delayMillis, then posts callback (if any)
     * to the main thread. Pool threads run at their own priority; priority is not applied.
     */
    public static void execute(final Runnable task, final Runnable callback, long delayMillis, int priority,
                               TaskType type) {
        Runnable run = callback == null ? task : () -> {
            task.run();
            postToMainThread(callback);
        };
        schedule(type == TaskType.IO ? IO_POOL : NORMAL_POOL, task, run, delayMillis);
    }

    /** A new queue that runs its tasks one at a time on the normal pool. */
    public static TaskQueue getTaskQueue() {
        return new TaskQueue();
    }

    /** Runs the task on the normal pool after delayMillis. */
    public static void runOnWorkThread(Runnable task, long delayMillis) {
        schedule(NORMAL_POOL, task, delayMillis);
    }

    private static void schedule(final Executor pool, final Runnable task, long delayMillis) {
        schedule(pool, task, task, delayMillis);
    }

    private static void schedule(final Executor pool, final Runnable key, final Runnable task, long delayMillis) {
        if (delayMillis <= 0) {
            pool.execute(task);
            return;
        }
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        synchronized (DELAYED) {
            self[0] = TIMER.schedule(() -> {
                synchronized (DELAYED) {
                    DELAYED.remove(key, self[0]);
                }
                pool.execute(task);
            }, delayMillis, TimeUnit.MILLISECONDS);
            DELAYED.put(key, self[0]);
        }
    }

    /** Drops a task that has not started yet (delayed, queued or posted to the main thread). */
    public static void removeTask(Runnable task) {
        if (task == null) {
            return;
        }
        ScheduledFuture<?> future = DELAYED.remove(task);
        if (future != null) {
            future.cancel(false);
        }
        NORMAL_POOL.remove(task);
        IO_POOL.remove(task);
        mainHandler().removeCallbacks(task);
    }

    public static void postToMainThread(Runnable task) {
        mainHandler().post(task);
    }

    public static void postToMainThread(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }
}
