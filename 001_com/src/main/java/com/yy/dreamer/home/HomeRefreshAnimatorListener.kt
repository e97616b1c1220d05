/*
 * Cleanup for the home-refresh animation. When it ends, the overlay view passed in is detached
 * from its parent, and then the activity's onRefreshAnimationEnd is called.
 */
package com.yy.dreamer.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.dreamer.R
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.util.KtExtentionsUtil

class HomeRefreshAnimatorListener internal constructor(
    private val view: View,
    private val activity: MainActivity
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        LogInjectManager.info("Inject_MainActivity\$onHomeRefreshFinish\$1\$1", "onAnimationEnd", animation)
        super.onAnimationEnd(animation)
        Logger.log("MainActivity#[宿主]", "onHomeRefreshFinish ->2  animation end")
        // Removal comes before the activity callback, so onRefreshAnimationEnd always runs with
        // the view already gone from the hierarchy.
        KtExtentionsUtil.removeFromParent(view)
        activity.findViewById<View>(R.id.w_aw_hw_p)
        Logger.log("MainActivity#[宿主]", "onHomeRefreshFinish removeFromParent")

        activity.onRefreshAnimationEnd()
    }
}
