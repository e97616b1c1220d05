/*
 * User authority contract: a granted check, setup from a ComponentActivity and the Application,
 * then show, dismiss, request and release.
 */
package com.yy.dreamer.wra

import android.app.Application

import androidx.activity.ComponentActivity

interface IUserAuthorityManagerApi {

    fun isAuthorityGranted(): Boolean

    fun initUserAuthority(activity: ComponentActivity, context: Application)

    fun showAuthority()

    fun dismissAuthority()

    fun requestAuthority()

    fun releaseAuthority()

}
