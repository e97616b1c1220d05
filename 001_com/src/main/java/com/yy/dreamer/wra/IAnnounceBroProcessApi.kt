/*
 * Announcement process contract with start, pause, resume and stop controls, a view attached into
 * a given ViewGroup, and display of an AnnounceBroBean list.
 */
package com.yy.dreamer.wra

import android.app.Activity
import android.view.ViewGroup

import com.yy.core.announcebro.bean.AnnounceBroBean

interface IAnnounceBroProcessApi {

    fun startProcess()

    fun attachAnnounceView(activity: Activity, viewGroup: ViewGroup)

    fun showAnnounces(announces: List<AnnounceBroBean>)

    fun pauseProcess()

    fun resumeProcess()

    fun stopProcess()
}
