/*
 * Runs one task on the current thread, times it and reports the outcome. runTask moves the task to
 * running, sets the thread priority and runs it. It then marks the task finished and builds a
 * TaskLogWrapper for the log, the callback and the listener. finishedCount and totalCount are
 * shared by all runs and set by reset.
 */
package com.solvario.schedulerkit.task

import android.os.Process
import android.os.SystemClock
import com.solvario.schedulerkit.task.interfaces.ILaunchCallback
import com.solvario.schedulerkit.util.LaunchLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * @name 任务运行的基本操作
 */
object TaskRun {
    private const val TAG = "TaskRun"

    /**
     * Starts at 1 so that getAndIncrement below yields a 1-based position, and the first finished
     * task logs 1/total.
     */
    var finishedCount = AtomicInteger(1)

    var totalCount = 0

    /**
     * 重置已完成计数，并设置任务总数
     */
    fun reset(size: Int) {
        finishedCount = AtomicInteger(1)
        totalCount = size
    }

    fun runTask(launchTask: LaunchTask, callback: ILaunchCallback?, listener: TaskScheduler.OnTaskSchedulerLaunchListener?) {

        // Throws unless onStart has already moved the task to state 1.
        launchTask.onRunning()

        LaunchLog.debug(TAG, "%s start run", launchTask.taskName)
        //Set thread priority
        Process.setThreadPriority(launchTask.priority)

        //Time begin
        val runTime = System.currentTimeMillis()
        val runThreadTime = SystemClock.currentThreadTimeMillis()

        //Run
        try {
            launchTask.run()
        } catch (e: Exception) {
            callback?.onTaskError(launchTask, e)
            LaunchLog.errorWithThrowable(TAG, "(%s)  run error, please check it! thread:%s", e, launchTask.taskName, Thread.currentThread().name)
        }

        launchTask.onFinish()

        //Time end
        val runDoneTime = System.currentTimeMillis()
        val runThreadDoneTime = SystemClock.currentThreadTimeMillis()

        val taskWrapper = TaskLogWrapper(
                launchTask,
                runTime, runThreadTime,
                runDoneTime, runThreadDoneTime
        )

        LaunchLog.infoWithThread(TAG, "run done ", taskWrapper)
        //打印运行信息
        LaunchLog.debugTask(TAG, taskWrapper, finishedCount.getAndIncrement(), totalCount)

        //处理回调
        callback?.onLog(taskWrapper)
        listener?.onTaskFinished(taskWrapper)

    }
}
