/*
 * Supplies the app-wide home-page and login behaviour that callers get through IHomeGrayConfig,
 * and DartsRegister binds this class as that interface's implementation. Each override first logs
 * its name and arguments through LogInjectManager under the tag "Inject_ZwFunAPiImpl". Most of
 * them then either hand off to the interface's default through super or return a fixed value. The
 * two teenager callbacks instead toggle the activity's status bar, and isForceLogin is the only
 * method that reads outside state: the test-environment flag and a preference. The class holds no
 * fields, so its methods can be called in any order.
 */
package com.yy.mobile.dreamer.baseapi.common

import android.app.Activity
import android.content.Context
import com.baidu.yy.mobile.pandora.base.LogInjectManager
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.common.util.AppEnv
import com.yy.core.home.bean.CategoryType
import com.yy.mobile.plugin.manager.DreamerPlugin
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.pref.PrefManager
import com.yy.peiwan.util.StatusBarUtil
import dreamerapi.IHomeGrayConfig
import homepage.HomePage

/**
 *
 *追玩 HomeGrayConfig
 */
@DartsRegister(dependent = IHomeGrayConfig::class)
class ZwFunApiImpl : IHomeGrayConfig {
    companion object {
        /**
         * Used only by the Logger call in isForceLogin, which adds "#[宿主]" to it. The
         * LogInjectManager calls pass their own literal tag, which is spelled differently, so
         * changing this constant does not affect those logs.
         */
        const val LOG_TAG = "ZwFunAPiImpl"
    }

    override fun getHotTabId(homePage: HomePage): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getHotTabId", homePage)
        // super here is IHomeGrayConfig's default body, so the result follows whatever the
        // interface supplies; every override written this way adds only the log line before it.
        return super.getHotTabId(homePage)
    }

    override fun subscriptionTabBy(homePage: HomePage): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "subscriptionTabBy", homePage)
        return super.subscriptionTabBy(homePage)
    }

    override fun getDefaultSelectTab(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDefaultSelectTab")
        return super.getDefaultSelectTab()
    }

    override fun isEntTabSupportMultiType(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isEntTabSupportMultiType")
        return super.isEntTabSupportMultiType()
    }

    override fun updateHomeTabShowedRedPoint(homePage: HomePage, actId: Int) {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "updateHomeTabShowedRedPoint", homePage, actId)
        super.updateHomeTabShowedRedPoint(homePage, actId)
    }

    override fun isShowHomePageSvga(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowHomePageSvga")
        // Returns a fixed false rather than the interface default, so home-page SVGA display stays
        // off here whatever the default would say.
        return false
    }

    override fun isUsedHomePageBottomSvga(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isUsedHomePageBottomSvga")
        return false
    }

    override fun entertainmentPageSubscriptionTab(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "entertainmentPageSubscriptionTab")
        return super.entertainmentPageSubscriptionTab()
    }

    override fun gamePageSubscriptionTab(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "gamePageSubscriptionTab")
        return super.gamePageSubscriptionTab()
    }

    //引导绑定手机页面显示权限
    override fun isNeedShowBindPhone(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNeedShowBindPhone")
        return super.isNeedShowBindPhone()
    }

    override fun hasPopularityData(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "hasPopularityData")
        // A fixed false, whereas the nearby popularity getters (isShowPopularityPsu,
        // isShowPopularityTitle, getPopularityTabId) still defer to the interface defaults.
        return false
    }

    override fun isSupportHomeTopFunc(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isSupportHomeTopFunc")
        return super.isSupportHomeTopFunc()
    }

    override fun isShowPopularityPsu(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowPopularityPsu")
        return super.isShowPopularityPsu()
    }

    override fun isShowPopularityTitle(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowPopularityTitle")
        return super.isShowPopularityTitle()
    }

    override fun onTeenagerGone(activity: Activity) {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "onTeenagerGone", activity)
        // Paired with onTeenagerResume below: this hides the status bar and that one shows it
        // again. If the calls do not come in matching pairs, the activity is left with the bar
        // hidden.
        StatusBarUtil.hideStatusBar(activity)
    }

    override fun onTeenagerResume(activity: Activity) {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "onTeenagerResume", activity)
        StatusBarUtil.showStatusBar(activity)
    }

    override fun showLoginHalfDialog(key: String) {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "showLoginHalfDialog", key)
        super.showLoginHalfDialog(key)
    }

    override fun getPopularityTabId(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getPopularityTabId")
        return super.getPopularityTabId()
    }

    override fun getDefaultCategoryId(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDefaultCategoryId")
        return super.getDefaultCategoryId()
    }

    override fun isShowCommunityTab(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowCommunityTab")
        return super.isShowCommunityTab()
    }

    override fun getBusiness(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getBusiness")
        // A hard-coded business code. Any caller that compares against it must use the same
        // literal, because no named constant is shared.
        return 4
    }


    /**
     *获取云信渠道ID
     */
    override fun getChannelId(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getChannelId")
        // A fixed literal, returned as it is, with no lookup or configuration behind it.
        return "IMCHANNELID"
    }

    /**
     *获取推拉流渠道名称
     */
    override fun getPushChannelName(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getPushChannelName")
        return "zhuiwan"
    }

    /**
     *获取默认首页分类
     */
    override fun getDefaultCateGoryType(): CategoryType {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDefaultCateGoryType")
        // The home page falls back to the entertainment category, which matches the Entertainment
        // branch that ZwUiApiImpl.setTopView uses for positions other than 0 and 1.
        return CategoryType.Entertainment
    }

    /**
     * Forces login by default. Only in a test environment can a stored "force_login" preference
     * switch it off.
     */
    override fun isForceLogin(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isForceLogin")
        if (AppEnv.getInstance().isTestEnvironment()) {
            // -1 is the default for a missing key, so -1 here means the preference was never
            // written.
            val isSkipToLogin = PrefManager.getDefaultPrefs().getInt("force_login", -1)
            Logger.info(
                LOG_TAG + "#[宿主]",
                "isSkipToLogin 测试环境 forcelogin=$isSkipToLogin"
            )
            // Any stored value other than -1 turns forced login off, and the stored number itself
            // is never checked. For example, force_login=0 and force_login=1 both return false,
            // while a missing key falls through to true.
            if (isSkipToLogin != -1) {
                return false
            }
        }
        return true
    }

    override fun isNewUserInfoComplete(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNewUserInfoComplete")
        return true
    }

    override fun isNeedShowBroadcast(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNeedShowBroadcast")
        return false
    }

    override fun getHomeGrayKey(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getHomeGrayKey")
        // A fixed key string; callers receive exactly this text and no prefix or environment
        // suffix is added.
        return "zw_homeGray"
    }

    override fun getLoginRouter(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getLoginRouter")
        return super.getLoginRouter()
    }

    /**
     *  追玩app 猜你喜欢 tabid为 300
     */
    override fun getRecommendId(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getRecommendId")
        return 300
    }

    /**
     *  获取追玩 关注 tabId
     */

    override fun getSubscriptionId(): Int {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getSubscriptionId")
        // Together with getRecommendId's 300, these fixed tab ids must match the ids the tab list
        // actually carries, or lookups by id will find nothing.
        return 900
    }

    override fun isNeedShowPendentView(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNeedShowPendentView")
        // Fixed true; paired with isShowPendantInEntertainmentPage below, which also ignores its
        // homePage argument and returns true.
        return true
    }

    //是否展示演艺首页的挂件
    override fun isShowPendantInEntertainmentPage(homePage: HomePage): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowPendantInEntertainmentPage", homePage)
        return true
    }

    /**  是否需要开启tab服务器底部配置
     * */
    override fun isNeedTabServerConfig(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNeedTabServerConfig")
        // Fixed false, so the bottom-tab server configuration is not used, while
        // isGetServerTabBackground below still defers to the interface default.
        return false
    }

    override fun initYYAuthSdk(context: Context) {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "initYYAuthSdk", context)
        super.initYYAuthSdk(context)
    }

    /**
     * 是否需要使用服务器配置的tab背景
     */
    override fun isGetServerTabBackground(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isGetServerTabBackground")
        return super.isGetServerTabBackground()
    }

    override fun isShowDiscoveryTab(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowDiscoveryTab")
        // Fixed false, along with isNeedGameTabView; isShowGameTab itself still defers to super.
        return false
    }

    override fun isShowGameTab(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowGameTab")
        return super.isShowGameTab()
    }

    override fun isNeedGameTabView(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isNeedGameTabView")
        return false
    }

    override fun homeTabNeedShowRedPoint(homePage: HomePage, position: Int): Boolean {
        LogInjectManager.info(
            "Inject_ZwFunAPiImpl",
            "homeTabNeedShowRedPoint",
            homePage,
            position
        )
        return super.homeTabNeedShowRedPoint(homePage, position)
    }

    override fun getMsgTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getMsgTabSvgaName")
        return super.getMsgTabSvgaName()
    }

    override fun getMeTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getMeTabSvgaName")
        return super.getMeTabSvgaName()
    }

    override fun getSquareTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getSquareTabSvgaName")
        return super.getSquareTabSvgaName()
    }

    override fun getGameTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getGameTabSvgaName")
        return super.getGameTabSvgaName()
    }

    override fun getFateTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getFateTabSvgaName")
        // Returns null instead of calling super, even though isShowFateTab returns true. Callers
        // of this nullable getter must therefore cope with a shown tab that has no SVGA name.
        return null
    }

    override fun getHomeTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getHomeTabSvgaName")
        return super.getHomeTabSvgaName()
    }

    override fun getDiscoveryTabSvgaName(): String? {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDiscoveryTabSvgaName")
        return super.getDiscoveryTabSvgaName()
    }

    override fun isShowFateTab(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowFateTab")
        // Fixed true, unlike the discovery tab, which is switched off above.
        return true
    }

    override fun isShowMessageTab(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowMessageTab")
        return super.isShowMessageTab()
    }

    override fun getDevPlugins(): List<DreamerPlugin> {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDevPlugins")
        // A new read-only list of eight plugins is built on each call, in the order written;
        // callers cannot add to it.
        return listOf(
            DreamerPlugin.BaseRoom,
            DreamerPlugin.DreamerMobileLive,
            DreamerPlugin.Tabs,
            DreamerPlugin.Im,
            DreamerPlugin.DreamerGameEngine,
            DreamerPlugin.DreamerShare,
            DreamerPlugin.DreamerPk,
            DreamerPlugin.Game
        )
    }

    override fun getDiscoverTabClass(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getDiscoverTabClass")
        // The fragment is named by a fully qualified string, so the compiler will not flag a
        // rename or move of that class; this string must be updated by hand.
        return "com.yy.mobile.plugin.dreamerhome.discovernew.DiscoverNewFragment"
    }

    override fun getBannerTabKey(): String {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "getBannerTabKey")
        // A fixed banner key string, returned unchanged.
        return "BOTTOM_BANNER_KEY_zhuiwan"
    }

    override fun needResizeLoginPage(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "needResizeLoginPage")
        // The remaining flags here are fixed values that ignore the interface defaults.
        return true
    }

    override fun isSignNotifyDialogInMainActivity(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isSignNotifyDialogInMainActivity")
        return true
    }

    override fun isShowWelfareCenterBubble(): Boolean {
        LogInjectManager.info("Inject_ZwFunAPiImpl", "isShowWelfareCenterBubble")
        return false
    }

}
