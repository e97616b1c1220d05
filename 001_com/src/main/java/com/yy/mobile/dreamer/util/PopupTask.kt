package com.yy.mobile.dreamer.util

import androidx.fragment.app.FragmentActivity

/**
 * One popup queued in PopupSequenceManager. name picks its place in the configured order and
 * its sleep group; priority -1 means none, otherwise lower runs first. With hasTimeout the task
 * waits in READYING until readyFinish is called or timeout (null: the manager's default) passes.
 * run() shows the popup; the task must call manager?.runFinish(this) when it is closed.
 */
abstract class PopupTask(
    val name: String,
    val priority: Int = -1,
    val hasTimeout: Boolean = false,
    val timeout: Long? = null
) {
    var manager: PopupSequenceManager? = null
    var activity: FragmentActivity? = null
    var index: Int = -1
    var isConfigSort: Boolean = true
    var isWaitReady: Boolean = false
    var isSleep: Boolean = false
    var state: PopupState = PopupState.INIT
    var timeoutRunnable: Runnable? = null

    abstract fun run()

    override fun toString(): String {
        return "PopupTask(name=$name, priority=$priority, state=$state)"
    }
}
