package com.yy.mobile.util.activity

import android.app.Activity

/**
 * Tells whether an activity can still be used (not finishing or destroyed).
 */
interface IActivityManagerCore {
    fun isActivityAvailable(activity: Activity?): Boolean
}
