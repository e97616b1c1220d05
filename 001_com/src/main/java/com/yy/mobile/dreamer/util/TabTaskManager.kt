/*
 * Contract for queuing popup tasks into the main tab, the game tab or both. It is set up with
 * init, run with start and torn down with destroy, and onHiddenChanged reports a tab's visibility
 * by its name. The add methods share optional sort, position and wait-for-ready settings.
 */
package com.yy.mobile.dreamer.util

import androidx.fragment.app.FragmentActivity
import core.BaseRoomInfo

interface TabTaskManager: BaseRoomInfo {

    fun init(activity: FragmentActivity)

    fun addTask(task: PopupTask, configSort: Boolean = true, index: Int = -1, waitReady: Boolean = false)

    fun addTaskIntoMainTab(task: PopupTask, configSort: Boolean = true, index: Int = -1, waitReady: Boolean = false)

    fun addTaskIntoGameTab(task: PopupTask, configSort: Boolean = true, index: Int = -1, waitReady: Boolean = false)

    fun addTaskIntoMainAndGameTab(task: PopupTask, configSort: Boolean = true, index: Int = -1, waitReady: Boolean = false)

    fun removeTask(task: PopupTask)

    fun onHiddenChanged(tabName: String, hidden: Boolean)

    fun start()

    fun destroy()
}
