/*
 * Runs Runnables on a shared static FifoPriorityThreadPoolExecutor built with MAX_THREADS,
 * optionally after a delay timed on the main looper. Each task gets a clamped priority and an
 * optional callback that is posted back to the main thread. Every post method ends in
 * postWithCallbackAndPriority, which wraps the task in a pooled ExecutorRunnable. It then either
 * enqueues the wrapper at once or parks a main-thread trigger that enqueues it later. delayedTasks
 * and runningTasks map the caller's runnable to those wrappers, so cancel can find the task at
 * either stage. Serial queues from createQueueExecutor run one task at a time through the
 * singleton, and addIdleTask runs work on the main thread when its queue goes idle, or after ten
 * seconds.
 */
package com.yy.mobile.perf.executor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;

import com.yy.mobile.perf.collect.Utils;
import com.yy.mobile.perf.log.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class PerfTaskExecutor implements IYYTaskExecutor {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built object;
     * setInstance can swap in any IYYTaskExecutor.
     */
    private static volatile IYYTaskExecutor instance;

    /**
     * 最大池线程数量
     */
    private static final int MAX_THREADS = 8;

    /**
     * Shared by all instances; shutdown() sets it to null, and the constructor builds a new one if
     * it finds it null.
     */
    private static FifoPriorityThreadPoolExecutor threadPool = new FifoPriorityThreadPoolExecutor(MAX_THREADS,
            FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);

    private static Thread mainThread = null;

    /**
     * 用来缓存主thread Handler
     */
    private static volatile HandlEx mainHandler;

    /**
     * Keyed by the caller's runnable and guarded by synchronizing on the map itself. An entry
     * leaves when its task runs, whether by idle or by timeout, or when it is cancelled.
     */
    private static final HashMap<Runnable, CustomIdelHandler> idleHandlers = new HashMap<Runnable, CustomIdelHandler>();

    // 主线程空闲时执行任务，10s内未空闲则超时执行
    private static class CustomIdelHandler implements MessageQueue.IdleHandler {
        /**
         * Read reflectively from the main Looper's "mQueue" field and null if that fails; register
         * then throws, and the removals are skipped.
         */
        private static final MessageQueue mainQueue = (MessageQueue) ReflectionHelper.getFieldValue(Looper.getMainLooper(), "mQueue");
        /**
         * Both this handler and idle callbacks run on the main thread, so whichever path fires
         * first cancels the other and the task runs once.
         */
        private static final Handler idleHandler = new HandlEx("IdleHandler", Looper.getMainLooper());
        /**
         * The fallback path when the main queue has not gone idle within the 10 s posted in
         * register.
         */
        private final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (mainQueue != null) {
                    mainQueue.removeIdleHandler(CustomIdelHandler.this);
                }
                task.run();
                synchronized (idleHandlers) {
                    idleHandlers.remove(task);
                }
            }
        };
        private Runnable task;

        public CustomIdelHandler(Runnable runnable) {
            task = runnable;
        }

        @Override
        public boolean queueIdle() {
            idleHandler.removeCallbacks(timeoutRunnable);

            task.run();
            synchronized (idleHandlers) {
                idleHandlers.remove(task);
            }

            // Returning false makes MessageQueue drop this handler after this single call.
            return false;
        }

        public void register() {
            if (mainQueue == null) {
                // Fails loudly rather than post a timeout that could never be matched by an idle
                // callback.
                throw new Error("CustomIdelHandler main thread queue is null!");
            }
            idleHandler.postDelayed(timeoutRunnable, 10000); // 10s
            mainQueue.addIdleHandler(this);
        }

        public void unregister() {
            if (mainQueue != null) {
                mainQueue.removeIdleHandler(this);
                idleHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    private PerfTaskExecutor() {
        Log.info("", "");
        // Rebuilds the static pool that an earlier shutdown() set to null.
        if (null == threadPool) {
            threadPool = new FifoPriorityThreadPoolExecutor(MAX_THREADS,
                    FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG);
        }
    }

    public static IYYTaskExecutor getInstance() {
        if (instance == null) {
            synchronized (PerfTaskExecutor.class) {
                if (instance == null) {
                    instance = new PerfTaskExecutor();
                }
            }
        }

        return instance;
    }

    /**
     * 替换实例前关闭旧实例的线程池
     */
    public static void setInstance(IYYTaskExecutor executor) {
        // Shutting down the old instance also stops the static pool; a later PerfTaskExecutor
        // creates a new one.
        if (instance != null) {
            synchronized (PerfTaskExecutor.class) {
                if (instance instanceof PerfTaskExecutor) {
                    ((PerfTaskExecutor) instance).shutdown();
                }
            }
        }
        // The assignment happens outside the lock, after any old PerfTaskExecutor has shut the
        // shared pool down.
        instance = executor;
    }

    public void post2(Runnable runnable) {
        postDelayed2(runnable, 0);
    }

    @Override
    public void postDelayed2(Runnable runnable, long delayMs) {
        postWithCallbackAndPriority(runnable, null, delayMs, PRIORITY_DEFAULT);
    }

    @Override
    public void postDelayedWithPriority(Runnable runnable, long delayMs, int priority) {
        postWithCallbackAndPriority(runnable, null, delayMs, priority);
    }

    @Override
    public void postWithCallback(Runnable runnable, Runnable callback, long delayMs) {
        postWithCallbackAndPriority(runnable, callback, delayMs, PRIORITY_DEFAULT);
    }

    @Override
    public void postWithCallbackAndPriority(final Runnable runnable, Runnable callback, long delayMs, int priority) {
        // A null task is ignored, with nothing queued and no callback.
        if (null == runnable) {
            return;
        }
        if (delayMs < 0L) {
            delayMs = 0L;
        }

        // After this, priority lies between 0 and PRIORITY_HIGHEST: negatives become
        // PRIORITY_DEFAULT (10) and larger values become PRIORITY_HIGHEST.
        if (priority < 0) {
            priority = PerfTaskExecutor.PRIORITY_DEFAULT;
        } else if (priority > PerfTaskExecutor.PRIORITY_HIGHEST) {
            priority = PerfTaskExecutor.PRIORITY_HIGHEST;
        }

        // obtain() returns null when the recycle pool is empty, and a fresh wrapper is built. Its
        // run reads the inherited fields task, callback and priority, which shadow the parameters,
        // so a recycled wrapper uses whatever values were set below.
        ExecutorRunnable r = ExecutorRunnable.obtain();
        if (null == r) {
            r = new ExecutorRunnable() {
                @Override
                public void run() {
                    try {
                        // Pool threads are reused, so a non-default priority is applied here and
                        // put back to PRIORITY_DEFAULT in the finally block.
                        if (priority != PerfTaskExecutor.PRIORITY_DEFAULT) {
                            Process.setThreadPriority(priority);
                        }
                        // Removing the entry before running means cancel can no longer pull the
                        // task from the pool once it has started.
                        synchronized (runningTasks) {
                            runningTasks.remove(task);
                        }

                        task.run();
                        // The callback is posted only after the task returns normally; a thrown
                        // error skips it.
                        if (null != callback) {
                            getMainHandler().post(callback);
                        }
                    } catch (final Throwable t) {
                        synchronized (runningTasks) {
                            runningTasks.remove(task);
                        }
                        Log.error("PerfTaskExecutor execute error one:", t, "");
                        // In debuggable builds the failure is rethrown on the main thread so it
                        // crashes visibly; otherwise it is only logged.
                        if (Utils.isDebuggable()) {
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(getStackTraceString(t), t);
                                }
                            });
                        }
                    } finally {
                        if (priority != PerfTaskExecutor.PRIORITY_DEFAULT) {
                            try {
                                Process.setThreadPriority(PerfTaskExecutor.PRIORITY_DEFAULT);
                            } catch (Throwable e) {
                                Log.error("PerfTaskExecutor err", e, "");
                            }
                        }
                        // Every run, failed or not, returns the wrapper to the recycle pool after
                        // its fields are reset.
                        this.recycle();
                    }
                }
            };
        }

        // These are set after obtain, so a recycled wrapper never keeps stale values.
        r.task = runnable;
        r.callback = callback;
        r.priority = priority;

        // For example, postDelayed2(r, 500) posts the wrapper below to the main handler; after 500
        // ms it enqueues the ExecutorRunnable on the pool.
        if (delayMs > 0L) {
            final ExecutorRunnable queued = r; // 延迟通过主线程队列来触发
            Runnable wrapper = new Runnable() {
                @Override
                public void run() {
                    synchronized (delayedTasks) {
                        // The entry leaves delayedTasks before enqueue, so from here cancel finds
                        // the task through runningTasks instead.
                        delayedTasks.remove(runnable);
                    }
                    enqueue(queued);
                }
            };
            synchronized (delayedTasks) {
                // Posting the same runnable again with a delay replaces this entry, so cancel then
                // reaches only the later trigger.
                delayedTasks.put(runnable, wrapper);
            }
            scheduleOnMainThread(wrapper, delayMs);
        } else {
            enqueue(r);
        }
    }

    private void enqueue(ExecutorRunnable runnable) {
        // Tasks are skipped when they have no task, and they are silently dropped once the pool
        // reports shutdown.
        if (null != runnable && null != runnable.task) {
            try {
                if (!threadPool.isShutdown()) {
                    synchronized (runningTasks) {
                        // Registered before execute, so cancel can still find a task that waits in
                        // the pool's queue.
                        runningTasks.put(runnable.task, runnable); // 加入Running Tasks队列
                    }
                    threadPool.execute(runnable);
                }
            } catch (final Throwable t) {
                // Failures from execute, such as a rejection, are logged; debuggable builds also
                // rethrow them on the main thread.
                if (Utils.isDebuggable()) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            throw new RuntimeException(getStackTraceString(t), t);
                        }
                    });
                }
                Log.error("PerfTaskExecutor execute error two:", t, "");
            }
        }
    }

    @Override
    public void cancel(Runnable runnable) {
        if (null == runnable) {
            return;
        }


        // Cancel works through three stages in turn: the pending delay trigger, the pool queue and
        // any idle registration. A task that has already started is not stopped.
        Runnable delayedRunnable;
        synchronized (delayedTasks) {
            delayedRunnable = delayedTasks.remove(runnable);
        }
        if (null != delayedRunnable) {
            getMainHandler().removeCallbacks(delayedRunnable); // 移除Delayed Task队列
        }


        Runnable wrappedR;
        synchronized (runningTasks) {
            wrappedR = runningTasks.remove(runnable);
        }

        // cancel idle handler
        removeIdleTask(runnable);

        try {
            if (null != wrappedR && null != threadPool) {
                // remove only succeeds while the wrapper is still queued and not yet taken by a
                // thread.
                threadPool.remove(wrappedR);
            }
        } catch (Throwable t) {
            Log.error("PerfTaskExecutor", t, "");
        }
    }

    @Override
    public IQueueTaskExecutor createQueueExecutor() {
        return new QueueRunnableExcuter();
    }

    /**
     * Runs on the main looper, not the pool; removeIdleTask also removes such posts.
     */
    public void scheduleOnMainThread(Runnable runnable, long delayMs) {
        if (null == runnable) {
            return;
        }

        getMainHandler().postDelayed(runnable, delayMs);
    }

    public void addIdleTask(Runnable runnable) {

        // A second add for the same runnable replaces the map entry, so removeIdleTask then
        // reaches only the newer handler.
        final CustomIdelHandler idle = new CustomIdelHandler(runnable);
        synchronized (idleHandlers) {
            idleHandlers.put(runnable, idle);
        }
        idle.register();
    }

    public void removeIdleTask(Runnable runnable) {
        if (null == runnable) {
            return;
        }
        // Also drops the plain runnable if it was posted through scheduleOnMainThread.
        getMainHandler().removeCallbacks(runnable);

        CustomIdelHandler idle;
        synchronized (idleHandlers) {
            idle = idleHandlers.remove(runnable);
        }
        if (idle != null) {
            idle.unregister();
        }
    }

    public boolean isMainThread() {
        Thread currThread = Thread.currentThread();
        // The main thread is looked up once and cached for later checks.
        if (null == mainThread) {
            Looper mainLooper = Looper.getMainLooper();
            if (null != mainLooper) {
                mainThread = mainLooper.getThread();
            }
        }

        return mainThread == currThread;
    }

    /**
     * The pool is static, so shutting it down stops tasks for every instance until the constructor
     * rebuilds it.
     */
    public synchronized void shutdown() {
        if (null != threadPool) {
            try {
                threadPool.shutdown();
            } catch (Throwable throwable) {
                Log.errorWithTag("PerfTaskExecutor", "Empty Catch on destroy", throwable);
            }
            threadPool = null;
        }
    }

    /**
     * Maps the caller's runnable to its main-thread delay trigger; guarded by synchronizing on the
     * map.
     */
    private final HashMap<Runnable, Runnable> delayedTasks = new HashMap<Runnable, Runnable>();
    /**
     * Maps the caller's runnable to its queued ExecutorRunnable until the task starts; guarded by
     * synchronizing on the map.
     */
    private final HashMap<Runnable, Runnable> runningTasks = new HashMap<Runnable, Runnable>();

    private static int processId = -1;

    public static int getProcessId() {
        // -1 marks the value as not yet read; the first call caches the pid.
        if (processId == -1) {
            processId = Process.myPid();
        }
        return processId;
    }

    private static String getStackTraceString(Throwable e) {
        return android.util.Log.getStackTraceString(e);
    }

    public static final int PRIORITY_HIGHEST = 14;
    public static final int PRIORITY_HIGH = 5;
    public static final int PRIORITY_DEFAULT = 10;
    public static final int PRIORITY_LOW = 5;
    public static final int PRIORITY_LOWEST = 0;

    private static HandlEx getMainHandler() {
        if (null == mainHandler) {
            // Created lazily on the main looper and shared by callbacks, delayed triggers and
            // debug rethrows.
            mainHandler = new HandlEx("MainThreadHandler + 8", Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Carries the task, callback and priority handed to the pool, and is reused through a static
     * free list.
     */
    private abstract static class ExecutorRunnable implements Prioritized, Comparable, Runnable {
        Runnable task;
        Runnable callback;
        int priority;

        @Override
        public int compareTo(Object another) {
            return comparePriority((Prioritized) another);
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int hashCode() {
            // equals is not overridden, so lookups such as threadPool.remove still match only the
            // same object.
            return priority;
        }

        public int comparePriority(Prioritized another) {
            int another_pri = another.getPriority();
            // Higher values sort first: with this at 14 and another at 10, the result is -4, so
            // this comes first.
            return another_pri - this.priority;
        }

        private void reset() {
            task = null;
            callback = null;
            priority = PRIORITY_DEFAULT;
        }

        private final static Object POOL_LOCK = new Object();
        private ExecutorRunnable nextInPool;
        private static int poolSize = 0;
        private static ExecutorRunnable poolHead = null;

        /**
         * The free list is last in, first out; null tells the caller to allocate a new wrapper.
         */
        public static ExecutorRunnable obtain() {
            synchronized (POOL_LOCK) {
                if (null != poolHead) {
                    ExecutorRunnable r = poolHead;
                    poolHead = r.nextInPool;
                    r.nextInPool = null;
                    poolSize--;
                    return r;
                }
            }
            return null;
        }

        void recycle() {
            reset();
            synchronized (POOL_LOCK) {
                // Once 100 wrappers are cached, extra ones are simply left for garbage collection.
                if (poolSize < 100) { // 最大缓存100个对象
                    nextInPool = poolHead;
                    poolHead = this;
                    poolSize++;
                }
            }
        }
    }

    private abstract static class QueueExecutorRunnable extends ExecutorRunnable {
        /**
         * The delay is applied when this task is dispatched, not when it is queued.
         */
        long delayMillis;

        private QueueExecutorRunnable() {
            super();
        }
    }

    /**
     * A serial queue: tasks run one at a time in posting order, each through PerfTaskExecutor's
     * singleton.
     */
    private static class QueueRunnableExcuter implements IQueueTaskExecutor {

        /**
         * Holds posting order, and the head is dispatched next; taskMap holds the wrapper
         * currently bound to each runnable.
         */
        private ArrayList<Runnable> taskOrder = new ArrayList<>();
        private HashMap<Runnable, QueueExecutorRunnable> taskMap = new HashMap<>();
        private boolean running = false;
        /**
         * The wrapper handed to the shared executor; any other wrapper that runs sees a mismatch
         * and returns.
         */
        private QueueExecutorRunnable dispatched = null;

        /**
         * running stays true from dispatch until the task finishes or is cancelled before it
         * starts, so at most one task is in flight.
         */
        private void runNext() {
            QueueExecutorRunnable nextRun = null;
            synchronized (this) {
                if (running) {
                    return;
                }
                if (!running && taskOrder.size() > 0) {
                    nextRun = taskMap.get(taskOrder.get(0));
                    running = true;
                    dispatched = nextRun;
                }
            }

            if (nextRun != null) {
                // Posted outside the lock. Delays add up in sequence: A at 100 ms then B at 200 ms
                // starts B about 200 ms after A finishes. The callback is passed as null because
                // the wrapper posts it itself.
                PerfTaskExecutor.getInstance().postWithCallbackAndPriority(nextRun, null, nextRun.delayMillis, nextRun.priority);
            }
        }

        @Override
        public void postDelayed2(Runnable r, long delayMs) {
            postDelayedWithPriority(r, delayMs, PRIORITY_DEFAULT);
        }

        @Override
        public void postDelayedWithPriority(Runnable r, long delayMs, int priority) {
            postWithCallbackAndPriority(r, null, delayMs, priority);
        }

        @Override
        public void postWithCallback(Runnable r, Runnable rd, long delayMs) {
            postWithCallbackAndPriority(r, rd, delayMs, PRIORITY_DEFAULT);
        }

        @Override
        public void postWithCallbackAndPriority(final Runnable runnable, final Runnable callback, long delayMs, int priority) {
            if (runnable == null) {
                return;
            }
            QueueExecutorRunnable r = new QueueExecutorRunnable() {
                @Override
                public void run() {
                    synchronized (QueueRunnableExcuter.this) {
                        // A stale wrapper, one that was replaced or cancelled, does nothing.
                        if (dispatched != this) {
                            return;
                        }
                        dispatched = null;
                    }
                    try {
                        runnable.run();
                        if (null != callback) {
                            getMainHandler().post(callback);
                        }
                    } finally {
                        synchronized (QueueRunnableExcuter.this) {
                            // Only removes the entry if the runnable was not posted again while it
                            // ran.
                            if (taskMap.get(runnable) == this) {
                                taskOrder.remove(runnable);
                                taskMap.remove(runnable);
                            }
                        }
                        running = false;
                        runNext();
                    }
                }
            };
            r.task = runnable;
            r.callback = callback;
            r.delayMillis = delayMs;
            r.priority = priority;

            synchronized (this) {
                // Posting a runnable again moves it to the end and binds it to the new wrapper.
                taskOrder.remove(runnable);
                taskOrder.add(runnable);
                taskMap.put(runnable, r);
            }
            runNext();
        }

        @Override
        public void cancel(Runnable runnable) {
            if (runnable == null) {
                return;
            }
            ExecutorRunnable task = null;
            boolean wasDispatched = false;
            synchronized (this) {
                taskOrder.remove(runnable);
                task = taskMap.remove(runnable);
                // Cancelling the dispatched task frees the slot, so runNext below can start the
                // next one.
                if (task != null && task == dispatched) {
                    dispatched = null;
                    running = false;
                    wasDispatched = true;
                }
            }

            if (task != null) {
                // The shared executor knows the task by its wrapper, so the wrapper is what gets
                // cancelled there.
                PerfTaskExecutor.getInstance().cancel(task);
            }
            if (wasDispatched) {
                runNext();
            }
        }
    }

    /**
     * A Runnable that carries one arbitrary payload object for its run method to read.
     */
    public static abstract class RunnableEx implements Runnable {
        private Object payload;

        public void setPayload(Object obj) {
            payload = obj;
        }

        public Object getPayload() {
            return payload;
        }
    }
}
