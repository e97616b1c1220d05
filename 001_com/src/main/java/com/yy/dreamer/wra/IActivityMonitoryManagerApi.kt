/*
 * Monitoring contract: initMonitor takes the Application, while startMonitor and
 * checkAuthorityPhase take a FragmentActivity, the latter with a nullable phase.
 */
package com.yy.dreamer.wra

import android.app.Application

import androidx.fragment.app.FragmentActivity

import com.yy.dreamer.wra.bean.AuthorityPhase

interface IActivityMonitoryManagerApi {

    fun initMonitor(application: Application)

    fun startMonitor(fragmentActivity: FragmentActivity)

    fun checkAuthorityPhase(fragmentActivity: FragmentActivity, phase: AuthorityPhase?)
}
