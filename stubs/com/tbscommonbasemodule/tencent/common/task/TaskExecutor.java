// Stands in for the maker's common base module task executor (com.tbscommonbasemodule, no registry serves
// it): a shared thread pool plus one background looper. The same class is reached under
// common.thread.TaskExecutor (imports point here).
package com.tbscommonbasemodule.tencent.common.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public interface Task {
        void doTask();
    }

    private static ExecutorService sExecutor;
    private static ExecutorService sBackground;
    private static HandlerThread sThread;

    public static synchronized Executor getExecutor() {
        if (sExecutor == null) sExecutor = Executors.newCachedThreadPool();
        return sExecutor;
    }

    public static synchronized Executor getBackgroundExecutor() {
        if (sBackground == null) sBackground = Executors.newSingleThreadExecutor();
        return sBackground;
    }

    public static synchronized Looper getLooper() {
        if (sThread == null) {
            sThread = new HandlerThread("tbs-task");
            sThread.start();
        }
        return sThread.getLooper();
    }

    public static void post(final Task task) {
        new Handler(getLooper()).post(new Runnable() {
            @Override
            public void run() {
                task.doTask();
            }
        });
    }
}
