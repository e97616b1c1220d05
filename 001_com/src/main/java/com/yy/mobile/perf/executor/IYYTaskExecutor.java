/*
 * A task executor that can also create serial queue executors.
 */
package com.yy.mobile.perf.executor;

public interface IYYTaskExecutor extends ITaskExecutor {
    IQueueTaskExecutor createQueueExecutor();
}
