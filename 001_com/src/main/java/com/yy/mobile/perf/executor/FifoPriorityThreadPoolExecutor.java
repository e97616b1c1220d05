/*
 * Fixed pool of daemon worker threads taking work from a priority queue, so queued tasks run in
 * their compareTo order rather than in submission order. afterExecute checks every finished task
 * for a failure, including an exception held inside a Future. It then ignores, logs or rethrows
 * that failure according to the chosen strategy.
 */
package com.yy.mobile.perf.executor;

import com.yy.mobile.perf.log.Log;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fixed-size pool whose queue is ordered by the tasks' own compareTo (the tasks given to it are
 * Comparable), with a strategy for throwables escaping a task.
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public enum UncaughtThrowableStrategy {
        /** Drop it silently. */
        IGNORE,
        /** Log it. */
        LOG,
        /** Rethrow it on the worker thread. */
        THROW
    }

    private final UncaughtThrowableStrategy uncaughtThrowableStrategy;

    public FifoPriorityThreadPoolExecutor(int poolSize, UncaughtThrowableStrategy strategy) {
        // Core equals max with zero keep-alive, so the pool holds poolSize threads, and the
        // unbounded queue never rejects a submission.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<Runnable>(),
                new DefaultThreadFactory());
        this.uncaughtThrowableStrategy = strategy;
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof Future<?>) {
            Future<?> future = (Future<?>) r;
            if (future.isDone() && !future.isCancelled()) {
                try {
                    // A Future stores its task's exception instead of throwing it, so get is the
                    // only way to see that exception here; it arrives wrapped in an
                    // ExecutionException.
                    future.get();
                } catch (Exception e) {
                    t = e;
                }
            }
        }
        if (t == null) {
            return;
        }
        if (uncaughtThrowableStrategy == UncaughtThrowableStrategy.LOG) {
            Log.error("FifoPriorityThreadPoolExecutor", t, "uncaught in task");
        } else if (uncaughtThrowableStrategy == UncaughtThrowableStrategy.THROW) {
            // Thrown on the worker thread, this ends that thread, and ThreadPoolExecutor starts a
            // replacement worker.
            throw new RuntimeException(t);
        }
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "perf-pool-" + count.incrementAndGet());
            // Daemon threads do not keep the JVM alive at exit.
            t.setDaemon(true);
            return t;
        }
    }
}
