package com.yy.dreamer;

import android.annotation.SuppressLint;

import com.baidu.yy.mobile.pandora.base.LogInjectManager;
import com.solvario.schedulerkit.task.LaunchCallback;
import com.solvario.schedulerkit.task.Task;
import com.solvario.schedulerkit.task.TaskResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressLint("AvoidUsageApiCheck")
public class LaunchCallbackListener extends LaunchCallback {
    private static final String TAG = "OnLaunchCallback";
    private boolean delayed;
    /**
     * Set only in onLaunchStart. If a finish arrives without a start, it reports the time since
     * the epoch.
     */
    private long startTime;


    /**
     * Leaves delayed false, so the logs use the Application-task prefix.
     */
    public LaunchCallbackListener() {
        super();
    }

    public LaunchCallbackListener(boolean delayed) {
        this.delayed = delayed;
    }

    private String getLogPrefix() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "prefix");
        //用来区分启动任务和延后任务的任务
        return delayed ? "延后任务 " : "Application任务 ";
    }

    @Override
    public void onLaunchError(@NotNull Task task, @NotNull Throwable throwable) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchError", task, throwable);
        // The base handling runs before logging in every callback here.
        super.onLaunchError(task, throwable);
        // A throwable with no message is logged as "null".
        String msg = getLogPrefix() + Thread.currentThread().getName() + " : yyLauncher -> onLaunchError task:" + task.toString() + " , e: " + throwable.getMessage();
        DebugLogger.instance.e(TAG, msg);
    }

    @Override
    public void onLaunchFinish() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchFinish");
        super.onLaunchFinish();
        // This uses wall-clock time, so a clock change between start and finish skews the cost.
        long timeCost = System.currentTimeMillis() - startTime;
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchFinish timeCost = " + timeCost + " ms";
        DebugLogger.instance.i(TAG, msg);
    }

    @Override
    public void onLaunchStart() {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchStart");
        super.onLaunchStart();
        startTime = System.currentTimeMillis();
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchStart";
        DebugLogger.instance.i(TAG, msg);
    }

    @Override
    public void onLaunchTimeout(@NotNull List<? extends Task> list) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onLaunchTimeout", list);
        super.onLaunchTimeout(list);
        // Logs one error line per timed-out task. An empty list logs nothing.
        for (Task task : list) {
            String msg = getLogPrefix() + String.format(Thread.currentThread().getName() + " :MainApplication yyLauncher -> onLaunchTimeout : %s", task.toString());
            DebugLogger.instance.e(TAG, msg);
        }
    }

    @Override
    public void onTaskDone(@NotNull TaskResult taskResult) {
        LogInjectManager.info("Inject_OnLaunchCallbackListener", "onTaskDone", taskResult);
        super.onTaskDone(taskResult);
        String msg = getLogPrefix() + Thread.currentThread().getName() + " :MainApplication " + String.format("yyLauncher -> onTaskDone :%s", taskResult.toString());
        DebugLogger.instance.i(TAG, msg);
    }
}
