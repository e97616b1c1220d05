/*
 * In-app push contract: an enabled check, setup from a ComponentActivity and the Application, and
 * show and hide calls.
 */
package com.yy.dreamer.wra

import android.app.Application

import androidx.activity.ComponentActivity

interface IInAppPushManagerApi {

    fun isPushEnabled(): Boolean

    fun initInAppPush(activity: ComponentActivity, application: Application)

    fun showInAppPush()

    fun hideInAppPush()
}
