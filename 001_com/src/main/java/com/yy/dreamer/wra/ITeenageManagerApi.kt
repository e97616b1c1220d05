/*
 * Teenage contract: init, a dialog, a mode check on an Activity, and a guide; the dialog and the
 * guide accept null arguments.
 */
package com.yy.dreamer.wra

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentManager

interface ITeenageManagerApi {

    fun initTeenage()

    fun showTeenageDialog(context:Context?)

    fun checkTeenageMode(activity: Activity)

    fun showTeenageGuide(activity: Activity?, fragmentManager: FragmentManager?)
}
