/*
 * Drives a room guide popup from a host fragment's lifecycle by toggling a countdown on the
 * container view from containerViewProvider. init registers onTryToShow as the countdown callback.
 * onResume, onHiddenChanged and onHomeRoomGuideEvent enable the countdown only while the fragment
 * is visible and the pop manager does not report today's show, and onPause and hiding disable it.
 * Each pop manager access goes through getPopManager, which yields null unless the Home plugin is
 * active. The provider is re-queried on every call, so a null container turns that step into a
 * no-op.
 */
package com.yy.dreamer.homenew

import homeevent.RoomGuideEvent
import popup.RoomGuidePopManager
import service.ServiceLocator

import android.app.Activity

import androidx.fragment.app.Fragment

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.mobile.plugin.manager.CustomPluginManager
import com.yy.mobile.plugin.manager.DreamerPlugin
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.widget.TouchCountDownFrameLayout

class RoomGuideHelper(
    private val fragment: Fragment,
    private val containerViewProvider: () -> TouchCountDownFrameLayout?,
) : RoomGuideCallback {

    companion object {
        private const val TAG = "RoomGuideHelper"
    }

    /**
     * Returns null when the Home plugin is inactive or the locator has no manager. Otherwise it
     * calls setUp only while isSetUp is false, so every caller gets a set-up manager.
     */
    private fun getPopManager(): RoomGuidePopManager? {
        LogInjectManager.info("Inject_RoomGuideHelper", "getPopManager")
        return if (CustomPluginManager.checkPluginIsActive(DreamerPlugin.Home.id)) {
            val manager = ServiceLocator.get(RoomGuidePopManager::class.java)
            if (manager != null && !manager.isSetUp()) {
                manager.setUp()
            }
            Logger.debug("$TAG#[宿主]", "getPopManager: $manager, isSetUp=${manager?.isSetUp()}")
            manager
        } else {
            Logger.debug("$TAG#[宿主]", "getPopManager: Home plugin not active")
            null
        }
    }

    fun init() {
        LogInjectManager.info("Inject_RoomGuideHelper", "init")
        // Without this registration a finished countdown has nothing to call, and a null container
        // leaves it unregistered.
        containerViewProvider()?.setCountdown {
            LogInjectManager.info("Inject_RoomGuideHelper\$init\$1", "invoke")
            onTryToShow()
        }
        Logger.debug("$TAG#[宿主]", "init: countdown callback set")
    }

    fun onDestroy() {
        LogInjectManager.info("Inject_RoomGuideHelper", "onDestroy")
        Logger.debug("$TAG#[宿主]", "onDestroy")
        getPopManager()?.onDestroy()
    }

    fun onHiddenChanged(hidden: Boolean) {
        LogInjectManager.info("Inject_RoomGuideHelper", "onHiddenChanged", hidden)
        Logger.debug("$TAG#[宿主]", "onHiddenChanged: hidden=$hidden")
        if (hidden) {
            containerViewProvider()?.setNeedCountDown(false)
        } else {
            // A null manager counts as not shown today, so the countdown restarts whenever the
            // fragment becomes visible.
            val isTodayShowed = getPopManager()?.isTodayShowed() ?: false
            containerViewProvider()?.setNeedCountDown(!isTodayShowed)
            Logger.debug("$TAG#[宿主]", "onHiddenChanged: needCountDown=${!isTodayShowed}")
        }
    }

    fun onHomeRoomGuideEvent(event: RoomGuideEvent) {
        LogInjectManager.info("Inject_RoomGuideHelper", "onHomeRoomGuideEvent", event)
        Logger.debug("$TAG#[宿主]", "onHomeRoomGuideEvent: isHidden=${fragment.isHidden}")
        if (!fragment.isHidden) {
            val isTodayShowed = getPopManager()?.isTodayShowed() ?: false
            if (!isTodayShowed) {
                // 仍然需要再开一次倒计时？
                val container = containerViewProvider()
                // A false flag is taken to mean the countdown already fired, so the guide is tried
                // at once. A null container compares unequal to false and falls to the else
                // branch, where setting the flag is a no-op.
                if (container?.getNeedCountDown() == false) {
                    Logger.debug("$TAG#[宿主]", "onHomeRoomGuideEvent: countdown already fired, try show immediately")
                    onTryToShow()
                } else {
                    containerViewProvider()?.setNeedCountDown(true)
                    Logger.debug("$TAG#[宿主]", "onHomeRoomGuideEvent: start countdown")
                }
            }
        }
    }

    fun onPause() {
        LogInjectManager.info("Inject_RoomGuideHelper", "onPause")
        Logger.debug("$TAG#[宿主]", "onPause")
        // Stops the countdown on every pause, regardless of guide state.
        containerViewProvider()?.setNeedCountDown(false)
    }

    fun onResume() {
        LogInjectManager.info("Inject_RoomGuideHelper", "onResume")
        Logger.debug("$TAG#[宿主]", "onResume: isHidden=${fragment.isHidden}")
        if (!fragment.isHidden) {
            // Mirrors the visible branch of onHiddenChanged: the countdown is on unless the
            // manager reports today's show.
            val isTodayShowed = getPopManager()?.isTodayShowed() ?: false
            containerViewProvider()?.setNeedCountDown(!isTodayShowed)
            Logger.debug("$TAG#[宿主]", "onResume: needCountDown=${!isTodayShowed}")
        }
    }

    fun tryHideRoomGuide() {
        LogInjectManager.info("Inject_RoomGuideHelper", "tryHideRoomGuide")
        Logger.debug("$TAG#[宿主]", "tryHideRoomGuide")
        getPopManager()?.hideDialog()
    }

    override fun isTodayShowed(): Boolean {
        LogInjectManager.info("Inject_RoomGuideHelper", "isTodayShowed")
        // Defaults to false when the plugin or manager is missing.
        val showed = getPopManager()?.isTodayShowed() ?: false
        Logger.debug("$TAG#[宿主]", "isTodayShowed: $showed")
        return showed
    }

    override fun onTryToShow() {
        LogInjectManager.info("Inject_RoomGuideHelper", "onTryToShow")
        Logger.debug("$TAG#[宿主]", "onTryToShow: activity=${fragment.activity}, isHidden=${fragment.isHidden}")
        // The countdown callback reaches here without its own visibility check, so a hidden
        // fragment is filtered out here.
        if (fragment.isHidden) {
            Logger.debug("$TAG#[宿主]", "onTryToShow: fragment is hidden, skip showing dialog")
            return
        }
        // A fragment with no activity passes null to tryToShowDialog.
        getPopManager()?.tryToShowDialog(fragment.activity as? Activity)
    }
}
