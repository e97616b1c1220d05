package com.solvario.schedulerkit.task

import com.solvario.schedulerkit.parser.Parse2
import com.solvario.schedulerkit.sort.TopologicalSort
import com.solvario.schedulerkit.task.interfaces.ILaunchCallback
import com.solvario.schedulerkit.util.LaunchLog
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs the header/body/tail task groups: Parse2 adds the implicit dependencies, TopologicalSort
 * orders them, and every task whose dependencies are met goes to its own executor through a
 * LaunchWorker. A finished task counts down its dependents and starts those that became ready.
 */
class TaskScheduler(
    private val tasks: TaskDependWrapper,
    private val callback: ILaunchCallback?
) {

    interface OnTaskSchedulerLaunchListener {
        fun onTaskFinished(taskWrapper: TaskLogWrapper)
    }

    private val TAG = "TaskScheduler"

    private var sortedTasks: List<LaunchTask> = emptyList()
    private val readyTasks = SafeLaunchedTask()
    private val remaining = AtomicInteger(0)

    private val finishListener = object : OnTaskSchedulerLaunchListener {
        override fun onTaskFinished(taskWrapper: TaskLogWrapper) {
            val name = taskWrapper.task.taskName
            for (task in sortedTasks) {
                if (task.dependOn.contains(name)) {
                    task.value()
                }
            }
            if (remaining.decrementAndGet() == 0) {
                callback?.onTasksFinished(sortedTasks)
                callback?.onComplete()
            } else {
                dispatchReadyTasks()
            }
        }
    }

    fun launch() {
        callback?.onStart()
        sortedTasks = TopologicalSort.sort(Parse2.parseTasks(tasks))
        TaskRun.reset(sortedTasks.size)
        remaining.set(sortedTasks.size)
        LaunchLog.info(TAG, "launch %d tasks", sortedTasks.size)
        if (sortedTasks.isEmpty()) {
            callback?.onComplete()
            return
        }
        dispatchReadyTasks()
    }

    /**
     * Ready tasks are marked launched under the lock and handed to their executors after it, so a
     * task finishing synchronously can dispatch its dependents without re-entering the list.
     */
    private fun dispatchReadyTasks() {
        val toRun = ArrayList<LaunchTask>()
        synchronized(this) {
            for (task in sortedTasks) {
                if (!task.isLaunched && task.leftConditionCount <= 0) {
                    readyTasks.add(task)
                }
            }
            readyTasks.forEachNotLaunched { task ->
                task.onStart()
                toRun.add(task)
            }
        }
        for (task in toRun) {
            task.executor.execute(LaunchWorker(task, callback, finishListener))
        }
    }
}
