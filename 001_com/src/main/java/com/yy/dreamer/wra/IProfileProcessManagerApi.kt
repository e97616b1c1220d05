/*
 * Profile process contract with running and ready checks, start, stop and release.
 */
package com.yy.dreamer.wra

import android.app.Application

import androidx.activity.ComponentActivity

interface IProfileProcessManagerApi {

    fun isProfileProcessRunning(): Boolean

    /**
     * Reports its outcome through the interest callback's Boolean, not a return value, and needs a
     * ComponentActivity plus the Application.
     */
    fun startProfileProcess(
        activity: ComponentActivity,
        app: Application,
        interest: (success: Boolean) -> Unit
    )

    fun isProfileProcessReady(): Boolean

    fun stopProfileProcess()

    fun releaseProfileProcess()
}
