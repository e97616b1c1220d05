/*
 * Tab item for a bottom navigation bar. Binding sets accessibility and test descriptions on the
 * tab and its image. A click reapplies the status bar when the context is an Activity and posts a
 * ClickEvent on EventBus. A double click in debug mode opens environment settings once the home
 * plugin is shown.
 */
package com.yy.dreamer.widgets.tab

import service.ServiceLocator

import event.ClickEvent

import android.app.Activity

import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.common.util.AppEnvironment
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.EventBus
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.StatusBarUtil

class MeTabView : BaseTabItem() {


    companion object {
        const val TAG = "MeTabView"
    }

    override fun bindView(view: TabLayout.TabView) {LogInjectManager.info("Inject_MeTabView", "bindView", view)
        // The base class binds first so that getView() returns the tab when the descriptions are
        // set.
        super.bindView(view)
        getView()?.getTabImg()?.contentDescription = "btn_main_bottom_me"
        //底部tab 赋予key
        getView()?.contentDescription = "main_bottom_mine_tab"
    }

    override fun onClick() {LogInjectManager.info("Inject_MeTabView", "onClick")
        super.onClick()
        // The status bar is applied only when the tab sits in an Activity; other contexts skip it.
        if (getView()?.context is Activity) {
            Logger.debug("$TAG#[宿主]", "onClick")
            StatusBarUtil.applyStatusBar(getView()?.context as Activity)
        }
        // Posted on every click, whatever the context.
        EventBus.getInstance().post(ClickEvent())
    }

    override fun onDoubleClick() {LogInjectManager.info("Inject_MeTabView", "onDoubleClick")
        super.onDoubleClick()
        Logger.debug("$TAG#[宿主]", "onDoubleClick")
        // Only debug builds react; in release builds a double click does only the base handling.
        if (AppEnvironment.getInstance().isDebugMode()) {
            //debug环境双击进入环境选择窗口
            HomePluginManager.runWhenShown {
                // Runs later through runWhenShown, so the context is read at that time and may be
                // null if the view is gone.
                ServiceLocator.get(DreamerNavigationUtilApi::class.java).toEnvSetting(getView()?.context)
            }
        }
    }
}
