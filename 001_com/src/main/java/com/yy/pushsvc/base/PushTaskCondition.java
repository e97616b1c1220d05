package com.yy.pushsvc.base;

/**
 * Ends a scheduled task once a run's result satisfies it.
 */
public interface PushTaskCondition<T> {
    boolean isTaskComplete(T result);
}
