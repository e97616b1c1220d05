/*
 * Callback for popup task state changes and for execution becoming empty or stopping.
 */
package com.yy.mobile.dreamer.util

interface PopupTaskListener {

    fun onState(state: PopupState, task: PopupTask)

    fun onExecuteEmpty()

    fun onExecuteStop()

}
