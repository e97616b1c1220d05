/*
 * An implementation must supply each member without a body, among them getBusiness, getChannelId,
 * the login checks and the teenager hooks, and may override the rest. Several members take the
 * HomePage they describe, so one implementation answers for every home page.
 */
package dreamerapi

import android.app.Activity
import android.content.Context
import com.yy.core.home.bean.CategoryType
import com.yy.mobile.plugin.manager.DreamerPlugin
import homepage.HomePage

/**
 * The app flavour's home settings: tab ids and which tabs show, tab animations, login and
 * teenager-mode hooks. Members with a body are off / 0 / empty unless the app says otherwise.
 */
interface IHomeGrayConfig {
    /**
     * The default 0 is the same number as HomePage.Default's tab id.
     */
    fun getHotTabId(homePage: HomePage): Int = 0

    fun subscriptionTabBy(homePage: HomePage): Int = 0

    fun getDefaultSelectTab(): Int = 0

    fun isEntTabSupportMultiType(): Boolean = false

    /**
     * Empty by default, so unless overridden no red-point state is recorded for the page and
     * activity id.
     */
    fun updateHomeTabShowedRedPoint(homePage: HomePage, actId: Int) {
    }

    fun isShowHomePageSvga(): Boolean

    fun isUsedHomePageBottomSvga(): Boolean

    fun entertainmentPageSubscriptionTab(): Int = 0

    fun gamePageSubscriptionTab(): Int = 0

    fun isNeedShowBindPhone(): Boolean = false

    fun hasPopularityData(): Boolean

    fun isSupportHomeTopFunc(): Boolean = false

    fun isShowPopularityPsu(): Boolean = false

    fun isShowPopularityTitle(): Boolean = false

    /**
     * Both teenager hooks have no body, so each implementation must provide them, even as empty
     * methods.
     */
    fun onTeenagerGone(activity: Activity)

    fun onTeenagerResume(activity: Activity)

    fun showLoginHalfDialog(key: String) {
    }

    fun getPopularityTabId(): Int = 0

    fun getDefaultCategoryId(): Int = 0

    fun isShowCommunityTab(): Boolean = false

    fun getBusiness(): Int

    fun getChannelId(): String

    fun getPushChannelName(): String

    fun getDefaultCateGoryType(): CategoryType

    fun isForceLogin(): Boolean

    fun isNewUserInfoComplete(): Boolean

    fun isNeedShowBroadcast(): Boolean

    fun getHomeGrayKey(): String

    fun getLoginRouter(): String = ""

    fun getRecommendId(): Int

    fun getSubscriptionId(): Int

    fun isNeedShowPendentView(): Boolean

    fun isShowPendantInEntertainmentPage(homePage: HomePage): Boolean

    fun isNeedTabServerConfig(): Boolean

    fun initYYAuthSdk(context: Context) {
    }

    fun isGetServerTabBackground(): Boolean = false

    fun isShowDiscoveryTab(): Boolean

    fun isShowGameTab(): Boolean = false

    fun isNeedGameTabView(): Boolean

    /**
     * Default false, so no home tab shows a red point unless this is overridden.
     */
    fun homeTabNeedShowRedPoint(homePage: HomePage, position: Int): Boolean = false

    fun getMsgTabSvgaName(): String? = null

    fun getMeTabSvgaName(): String? = null

    fun getSquareTabSvgaName(): String? = null

    fun getGameTabSvgaName(): String? = null

    /**
     * The other tab SVGA names default to null, but the fate tab's has no default, so each
     * implementation must return one, and null is allowed.
     */
    fun getFateTabSvgaName(): String?

    fun getHomeTabSvgaName(): String? = null

    fun getDiscoveryTabSvgaName(): String? = null

    fun isShowFateTab(): Boolean

    fun isShowMessageTab(): Boolean = false

    fun getDevPlugins(): List<DreamerPlugin>

    fun getDiscoverTabClass(): String

    fun getBannerTabKey(): String

    fun needResizeLoginPage(): Boolean

    fun isSignNotifyDialogInMainActivity(): Boolean

    fun isShowWelfareCenterBubble(): Boolean
}
