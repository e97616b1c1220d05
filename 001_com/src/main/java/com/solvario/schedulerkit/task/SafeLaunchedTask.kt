/*
 * Holds launched tasks behind one object lock, and every method is synchronized, so callers never
 * iterate the list directly.
 */
package com.solvario.schedulerkit.task

import com.solvario.schedulerkit.util.LaunchLog
import javax.annotation.concurrent.ThreadSafe

/**
 * 这是线程安全的LaunchTask列表,
 * 不允许直接访问内部变量[mLaunchedTasks]来遍历，
 * 不可直接删除[mLaunchedTasks]的LaunchTask
 */
@ThreadSafe
class SafeLaunchedTask {

    private val TAG = "SafeLaunchedTask"

    //已被调度的任务
    private val mLaunchedTasks = mutableListOf<LaunchTask>()

    @Synchronized
    fun add(launchTask: LaunchTask) {
        // Skips tasks already present, compared with equals, so repeated adds keep one entry.
        if (!mLaunchedTasks.contains(launchTask))
            mLaunchedTasks.add(launchTask)
    }

    @Synchronized
    fun remove(launchTask: LaunchTask) {
        if (mLaunchedTasks.contains(launchTask))
            mLaunchedTasks.remove(launchTask)
    }

    @Synchronized
    fun clear() {
        mLaunchedTasks.clear()
    }

    @Synchronized
    fun addAll(elements: Collection<LaunchTask>) {
        // Unlike add, this does not filter duplicates.
        mLaunchedTasks.addAll(elements)
    }

    @Synchronized
    fun isEmpty(): Boolean {
        return mLaunchedTasks.isEmpty()
    }

    @Synchronized
    fun logAll() {
        for (task in mLaunchedTasks) {
            LaunchLog.debug(TAG, "mLaunchedTask : ", task)
        }
    }

    @Synchronized
    fun forEachNotLaunched(callback: (LaunchTask) -> Unit) {
        // The callback runs while the lock is held, and isLaunched is set only after it returns,
        // so a callback that throws leaves that task unmarked.
        for (task in mLaunchedTasks){
            if (!task.isLaunched) {
                callback(task)

                task.isLaunched = true
            }
        }
    }
}
