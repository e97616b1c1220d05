/*
 * The posting contract: tasks can be delayed, prioritized and given an optional callback, and a
 * task is cancelled by passing the same runnable.
 */
package com.yy.mobile.perf.executor;

public interface ITaskExecutor {
    void postDelayed2(Runnable runnable, long ms);

    void postDelayedWithPriority(Runnable runnable, long ms, int priority);

    void postWithCallback(Runnable runnable, Runnable callback, long delayMs);

    void postWithCallbackAndPriority(Runnable runnable, Runnable callback, long delayMs, int priority);

    void cancel(Runnable runnable);
}
