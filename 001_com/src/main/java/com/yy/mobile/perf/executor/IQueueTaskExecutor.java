package com.yy.mobile.perf.executor;

/**
 * A task executor that runs its tasks one at a time in the order they were posted.
 */
public interface IQueueTaskExecutor extends ITaskExecutor {
}
