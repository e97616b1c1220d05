package com.yy.dreamer.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.yy.dreamer.R
import com.yy.dreamer.homenew.HomeContainerFragment
import com.yy.dreamer.splash.SplashNavigator
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import service.ServiceLocator
import teenagermode.LocalTeenagerModeService
import teenagermode.TeenagerModeService

/**
 * Main page: hosts the home container and opens the deep link the splash passed on
 * ("splash_data_string").
 */
class MainActivity : FragmentActivity(), HomeRefreshCallback {

    companion object {
        private const val TAG = "MainActivity#[宿主]"
        private const val HOME_TAG = "HomeContainerFragment"
    }

    /** Plugins the main page needs (Tabs, Im). */
    val dependencyPlugins: List<String> = MainActivityDependencyPlugins()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // the page the login flow falls back on when no page is in front (LoginProvider)
        GlobleActivityManager.mainActivity = this
        registerPluginServices()
        setContentView(R.layout.activity_main)
        if (supportFragmentManager.findFragmentByTag(HOME_TAG) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.main_container, HomeContainerFragment(), HOME_TAG)
                .commitNowAllowingStateLoss()
        }
        MainActivityOnCreateAction.invoke()
        if (savedInstanceState == null) {
            handleLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLink(intent)
    }

    /** The teenager plugin is not in this build: its service's stand-in serves the home screens. */
    private fun registerPluginServices() {
        if (ServiceLocator.get(TeenagerModeService::class.java) == null) {
            ServiceLocator.register(TeenagerModeService::class.java, LocalTeenagerModeService())
        }
    }

    private fun handleLink(intent: Intent?) {
        val action = intent?.getStringExtra(SplashNavigator.EXTRA_DATA_STRING)
        if (action.isNullOrEmpty()) {
            return
        }
        MainActivityHandleLinkCallback(this, 0L).invoke(action)
    }

    /**
     * Hands the link to the app's navigation (DreamerNavigationUtilApi), which drops a link no page
     * of the app handles.
     */
    fun handleFinalAction(fromUid: Long, finalAction: String) {
        Log.i(TAG, "handleFinalAction fromUid=$fromUid action=$finalAction")
        ServiceLocator.getService(DreamerNavigationUtilApi::class.java)?.link(this, finalAction)
    }

    override fun onHomeRefreshFinish() {
        val view = findViewById<View>(R.id.w_aw_hw_p) ?: return
        view.animate().alpha(0f).setDuration(300).setListener(HomeRefreshAnimatorListener(view, this)).start()
    }

    fun onRefreshAnimationEnd() {
        Log.i(TAG, "onRefreshAnimationEnd")
    }
}
