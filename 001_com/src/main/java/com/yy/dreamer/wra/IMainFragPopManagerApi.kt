/*
 * Main fragment pop contract with init, release, show into a nullable Activity, dismiss, and
 * separate is-showing and can-show checks.
 */
package com.yy.dreamer.wra

import android.app.Activity

interface IMainFragPopManagerApi {

    fun initMainFragPop()

    fun isMainFragPopShowing(): Boolean

    fun showMainFragPop(activity: Activity?)

    fun dismissMainFragPop()

    fun canShowMainFragPop(): Boolean

    fun releaseMainFragPop()
}
