/*
 * Contract for queuing popup tasks within an activity's lifetime, from onCreate to onDestroy,
 * which also extends BaseRoomInfo.
 */
package com.yy.mobile.dreamer.util

import androidx.fragment.app.FragmentActivity
import core.BaseRoomInfo

interface LifecycleTaskManager : BaseRoomInfo {

    fun onCreate(activity: FragmentActivity)

    fun onDestroy()

    fun addTask(task: PopupTask)

    fun removeTask(task: PopupTask)

}
