/*
 * Callback contract for launch progress: start, completion, log entries, the list of finished
 * tasks and per-task errors with their Throwable.
 */
package com.solvario.schedulerkit.task.interfaces

import com.solvario.schedulerkit.task.LaunchTask
import com.solvario.schedulerkit.task.TaskLogWrapper

interface ILaunchCallback {

    fun onStart()

    fun onComplete()

    fun onLog(log: TaskLogWrapper)

    fun onTasksFinished(task: List<LaunchTask>)

    fun onTaskError(task: LaunchTask, error: Throwable)

}
