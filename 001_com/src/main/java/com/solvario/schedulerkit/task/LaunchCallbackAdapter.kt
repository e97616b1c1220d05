/*
 * Gives every ILaunchCallback method an empty body, so subclasses override only the events they
 * need.
 */
package com.solvario.schedulerkit.task

import com.solvario.schedulerkit.task.interfaces.ILaunchCallback

abstract class LaunchCallbackAdapter : ILaunchCallback {

    override fun onStart() {
    }

    override fun onLog(taskWrapper: TaskLogWrapper) {
    }

    override fun onComplete() {
    }

    override fun onTasksFinished(timeOutTaskList: List<LaunchTask>) {
    }

    override fun onTaskError(task: LaunchTask, e: Throwable) {
    }
}
