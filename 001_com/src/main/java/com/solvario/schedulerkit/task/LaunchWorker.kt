/*
 * Wraps one task with its callback and listener as a Runnable, so an executor can run it through
 * TaskRun.runTask.
 */
package com.solvario.schedulerkit.task

import com.solvario.schedulerkit.task.interfaces.ILaunchCallback

class LaunchWorker(
    var launchTask: LaunchTask,
    var mGlobalLauncherCallBack: ILaunchCallback?,
    var listener: TaskScheduler.OnTaskSchedulerLaunchListener?
) : Runnable {

    override fun run() {
        TaskRun.runTask(launchTask, mGlobalLauncherCallBack, listener)
    }
}
