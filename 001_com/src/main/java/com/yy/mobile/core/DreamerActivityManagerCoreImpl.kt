/*
 * Answers true for any activity, null included, without looking at the activity's state; marked
 * @DartsRegister for IActivityManagerCore.
 */
package com.yy.mobile.core

import android.app.Activity
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.util.activity.IActivityManagerCore

@DartsRegister(dependent = IActivityManagerCore::class)
class DreamerActivityManagerCoreImpl : IActivityManagerCore {

    override fun isActivityAvailable(activity: Activity?): Boolean {
        return true
    }
}
