/*
 * Logs the progress of a launch task scheduler through DebugLogger: start, each task's log result,
 * errors, the tasks in a finished batch, and overall completion with elapsed time. Each override
 * first calls the adapter's own handler, then builds a message that starts with the launch-phase
 * prefix and the current thread name. onStart must run before onComplete on the same instance for
 * the reported cost to mean anything.
 */
package com.yy.dreamer;

import android.annotation.SuppressLint;

import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.solvario.schedulerkit.task.LaunchCallbackAdapter;
import com.solvario.schedulerkit.task.LaunchTask;
import com.solvario.schedulerkit.task.TaskLogWrapper;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("AvoidUsageApiCheck")
public class LaunchCallbackListener extends LaunchCallbackAdapter {
    private static final String TAG = "OnLaunchCallback";
    /**
     * False with the no-argument constructor. True marks a listener for deferred tasks, which only
     * changes the log prefix.
     */
    private boolean delayed;
    /**
     * Set only in onStart. If a finish arrives without a start, it reports the time since
     * the epoch.
     */
    private long startTime;


    public LaunchCallbackListener() {
        super();
    }

    public LaunchCallbackListener(boolean delayed) {
        this.delayed = delayed;
    }

    /**
     * Chooses the Chinese prefix that tells Application-phase logs apart from deferred-task logs.
     */
    private String getLogPrefix() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "prefix");
        //用来区分启动任务和延后任务的任务
        return delayed ? "延后任务 " : "Application任务 ";
    }

    @Override
    public void onTaskError(@NotNull LaunchTask task, @NotNull Throwable throwable) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchError", task, throwable);
        super.onTaskError(task, throwable);
        String msg = getLogPrefix() + Thread.currentThread().getName() + " : yyLauncher -> onLaunchError task:" + task.toString() + " , e: " + throwable.getMessage();
        DebugLogger.instance.e(TAG, msg);
    }

    @Override
    public void onComplete() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchFinish");
        super.onComplete();
        // Wall-clock time since onStart. A start at 1000 ms and a completion at 1450 ms logs
        // timeCost = 450.
        long timeCost = System.currentTimeMillis() - startTime;
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchFinish timeCost = " + timeCost + " ms";
        DebugLogger.instance.i(TAG, msg);
    }

    @Override
    public void onStart() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchStart");
        super.onStart();
        startTime = System.currentTimeMillis();
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchStart";
        DebugLogger.instance.i(TAG, msg);
    }

    @Override
    public void onTasksFinished(@NotNull List<? extends LaunchTask> list) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchTimeout", list);
        super.onTasksFinished(list);
        // Each task in the list is logged on its own line at error level under the timeout label.
        // An empty list logs nothing here.
        for (LaunchTask task : list) {
            String msg = getLogPrefix() + String.format(Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchTimeout : %s", task.toString());
            DebugLogger.instance.e(TAG, msg);
        }
    }

    @Override
    public void onLog(@NotNull TaskLogWrapper taskResult) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onTaskDone", taskResult);
        super.onLog(taskResult);
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication " + String.format("yyLauncher -> onTaskDone :%s", taskResult.toString());
        DebugLogger.instance.i(TAG, msg);
    }
}
