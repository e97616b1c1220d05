/*
 * Declares checking for an upgrade from an Activity and showing the upgrade dialog.
 */
package com.yy.core

import android.app.Activity

interface IUpgradeManagerApi {

    fun checkUpgrade(activity: Activity)

    fun showUpgradeDialog()
}
