package com.yy.dreamer.task

import android.util.Log

/**
 * Start of the plugin-dependent start-up tasks of a process, once the delayed plugins have loaded.
 * Each process schedules once; later calls are ignored.
 */
object TaskManager {

    private const val TAG = "TaskManager"

    private val scheduled = HashSet<String>()

    @Synchronized
    fun schedule(stage: String, processName: String?) {
        val key = processName ?: ""
        if (!scheduled.add(key)) {
            Log.i(TAG, "schedule ignored, already scheduled stage=$stage process=$processName")
            return
        }
        Log.i(TAG, "schedule stage=$stage process=$processName")
    }
}
