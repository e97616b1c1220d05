/*
 * Provides a process-wide singleton that decides where background work runs. execute prefers an
 * external TaskExecutor from ExecutorProvider, falls back to an inner fixed pool, and then to a
 * single-thread executor; executeQueue and submitQueue use an external queue executor or else the
 * one-thread scheduled executor; executeOnMain posts to the main looper. Named repeating tasks are
 * scheduled with a fixed delay and kept in taskMap by id until they are cancelled or their
 * condition reports completion. Whenever an external executor is found, the inner pool is shut
 * down. shutdown cancels the named tasks and stops the inner pools, which are then re-created
 * lazily on next use.
 */
package com.yy.pushsvc.base;

import executor.QueueTaskExecutor;
import executor.TaskExecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.handler.BumDX2UKsnxLVrE6U.WrapperRunnable;

import com.yy.hiidostatis.api.ExecutorProvider;
import com.yy.pushsvc.util.PushLog;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PushThreadPool {
    private final static String TAG = "PushThreadPool";
    private static PushThreadPool sPushThreadPool;
    private ExecutorService mInnerExecutors;
    private ExecutorService mInnerSingleExecutors;
    private ScheduledExecutorService mInnerScheduledExecutor;
    private Map<String, ScheduledFuture<?>> taskMap;
    private Handler mainThread;

    /**
     * The Handler is bound to the main looper, so tasks from executeOnMain run on the UI thread.
     */
    private PushThreadPool() {
        if (mainThread == null)
            mainThread = new Handler(Looper.getMainLooper());
        taskMap = new ConcurrentHashMap<>();
    }

    /**
     * Returns null when no external executor exists; executeQueue relies on its catch block to
     * fall back in that case.
     */
    private QueueTaskExecutor getExterQueueExcuter() {
        TaskExecutor excuter = getTaskExecutor();
        if (excuter != null) {
            return excuter.createAQueueExcuter();
        }
        return null;
    }

    /**
     * Uses 5 core and 5 maximum threads with a queue bounded at 100. With 5 tasks running and 100
     * queued, the 106th task is rejected with an exception, and execute catches it to use the
     * single-thread executor instead.
     */
    private synchronized ExecutorService getInnerExecutor() {
        if (mInnerExecutors != null) {
            return mInnerExecutors;
        }

        mInnerExecutors = new ThreadPoolExecutor(5, 5, 0L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(100),
                        new PushDefaultThreadFactory());
        return mInnerExecutors;
    }

    /**
     * The check is repeated inside the lock so two racing callers do not both create a pool. With
     * one thread, scheduled tasks and fallback queue tasks all run one after another.
     */
    private ScheduledExecutorService getInnerScheduledExecutor() {
        if (mInnerScheduledExecutor != null) {
            return mInnerScheduledExecutor;
        }
        synchronized (this) {
            if (mInnerScheduledExecutor != null) {
                return mInnerScheduledExecutor;
            }
            mInnerScheduledExecutor = Executors.newScheduledThreadPool(1,
                    new PushDefaultThreadFactory());
        }
        return mInnerScheduledExecutor;
    }

    private ExecutorService getInnerSingleExecutor() {
        if (mInnerSingleExecutors == null) {
            mInnerSingleExecutors = Executors.newSingleThreadExecutor(new PushDefaultThreadFactory());
        }
        return mInnerSingleExecutors;
    }

    /**
     * Created lazily on first call; the class lock makes sure only one instance is built.
     */
    public static PushThreadPool getPool() {
        if (sPushThreadPool == null) {
            synchronized (PushThreadPool.class) {
                if (sPushThreadPool == null) {
                    sPushThreadPool = new PushThreadPool();
                }
            }
        }
        return sPushThreadPool;
    }

    // Once an external executor is available, the inner pool is no longer needed
    private TaskExecutor getTaskExecutor() {
        TaskExecutor excuter = ExecutorProvider.getExecutor();
        if (excuter != null) {
            // shutdown() lets tasks already queued on the inner pool finish but refuses new ones;
            // clearing the field makes a later fallback build a fresh pool.
            if (mInnerExecutors != null) {
                mInnerExecutors.shutdown();
                mInnerExecutors = null;
            }
            return excuter;
        }
        return null;
    }

    /**
     * An existing id is replaced only if its task can be cancelled; cancel(false) fails for a task
     * that has already finished or been cancelled, and then nothing new is scheduled. With a null
     * condition the task repeats until cancelTask or shutdown.
     */
    public <T> void addScheduledTask(String taskId, Callable<T> task,
            long initialDelay, long delay,
            TimeUnit unit, PushTaskCondition condition) {
        PushLog.log(TAG, "addScheduledTask, taskId=" + taskId
                + ", initialDelay=" + initialDelay + ", period=" + delay);
        if (taskMap.containsKey(taskId)) {
            if (!cancelTask(taskId)) {
                PushLog.log(TAG, "addScheduledTask: task " + taskId
                        + " cannot be canceled, skip creating new task");
                return;
            }
        }
        synchronized (taskMap) {
            // The delay counts from the end of one run to the start of the next. For example,
            // initialDelay 2 and delay 5 in SECONDS runs first after 2 s, then 5 s after each run
            // ends. Exceptions are caught so that one failure does not stop later runs.
            ScheduledFuture<?> future = getInnerScheduledExecutor().scheduleWithFixedDelay(() -> {
                try {
                    T result = task.call();
                    if (condition != null && condition.isTaskComplete(result)) {
                        // The specified condition is met, cancel the task
                        synchronized (taskMap) {
                            // cancel(false) does not interrupt, so this run ends normally and the
                            // id is removed from taskMap.
                            cancelTask(taskId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, initialDelay, delay, unit);
            // The future is stored while taskMap is still locked. A first run that finishes at
            // once must wait for that lock before calling cancelTask, so the entry it removes is
            // already present.
            taskMap.put(taskId, future);
        }
    }

    /**
     * Returns false for an unknown id or when cancel fails; in the latter case the entry stays in
     * taskMap.
     */
    public boolean cancelTask(String taskId) {
        ScheduledFuture<?> future = taskMap.get(taskId);
        if (future != null) {
            boolean result = future.cancel(false);
            PushLog.log(TAG, "cancelTask, taskId=" + taskId + ", canceled=" + result);
            if (result) {
                taskMap.remove(taskId);
                return true;
            }
        }
        return false;
    }

    public boolean containsTask(String taskId) {
        return taskMap.containsKey(taskId);
    }

    /**
     * Fallback order is external executor, then the inner pool, then the single-thread executor. A
     * task rejected by the external executor goes to the inner pool without a further fallback.
     */
    public void execute(Runnable task) {
        TaskExecutor sdkExecutor = getTaskExecutor();
        if (sdkExecutor != null) {
            try {
                sdkExecutor.execute(task, 0L);
            } catch (Throwable t) {
                getInnerExecutor().execute(task);
            }
        } else {
            try {
                getInnerExecutor().execute(task);
            } catch (Throwable t) {
                getInnerSingleExecutor().execute(task);
            }
        }
    }

    /**
     * delay is in seconds, converted to milliseconds: 3 becomes 3000 ms.
     */
    public void executeOnMain(Runnable task, int delay) {
        if (mainThread != null) {
            mainThread.postDelayed(task, delay * 1000L);
        }
    }

    public void executeQueue(Runnable ruannable) {
        QueueTaskExecutor queueExcuter = getExterQueueExcuter();
        try {
            queueExcuter.execute(ruannable, 0L);
        } catch (Throwable t) {
            getInnerScheduledExecutor().execute(ruannable);
        }
    }

    public int getTaskCount() {
        return taskMap.size();
    }

    /**
     * shutdownNow interrupts running threads and drops queued tasks. Clearing the fields lets
     * getInnerExecutor and getInnerScheduledExecutor create new pools later.
     */
    public void shutdown() {
        for (ScheduledFuture<?> future : taskMap.values()) {
            future.cancel(false);
        }
        taskMap.clear();
        if (mInnerExecutors != null) {
            mInnerExecutors.shutdownNow();
            mInnerExecutors = null;
        }
        if (mInnerScheduledExecutor != null) {
            mInnerScheduledExecutor.shutdownNow();
            mInnerScheduledExecutor = null;
        }
    }

    /**
     * Wrapping the callable in a FutureTask gives the caller a handle for its result; any
     * exception from the callable is stored in that Future and not thrown here.
     */
    public <T> Future<T> submitQueue(Callable<T> asyncTask) {
        FutureTask future = new FutureTask<>(asyncTask);
        executeQueue(future);
        return future;
    }

    /**
     * Names threads "yypush-<pool>-thread-<n>", where the static counter gives each factory its
     * own pool number. Threads are forced to non-daemon and normal priority, whatever the creating
     * thread's settings are.
     */
    private static class PushDefaultThreadFactory implements ThreadFactory {

        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;
        private static final AtomicInteger poolNumber = new AtomicInteger(1);

        PushDefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = "yypush-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Runnable realRunnable = new WrapperRunnable(r);
            // A stack size of 0 asks the platform for its default stack size.
            Thread t = new Thread(group, realRunnable,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
