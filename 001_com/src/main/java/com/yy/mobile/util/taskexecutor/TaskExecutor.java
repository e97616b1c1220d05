package com.yy.mobile.util.taskexecutor;

/**
 * Runs UI tasks on the main thread after a delay.
 */
public final class TaskExecutor {

    private TaskExecutor() {
    }

    public interface Task extends Runnable {
    }

    public static void executeDelayed(Task task, long delayMillis) {
        YYTaskExecutor.postToMainThread(task, delayMillis);
    }
}
