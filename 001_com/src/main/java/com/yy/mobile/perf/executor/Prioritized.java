/*
 * Supplies an integer priority, which ExecutorRunnable compares to order tasks.
 */
package com.yy.mobile.perf.executor;

public interface Prioritized {
    int getPriority();
}
