/*
 * Drives the home screen's tab pager. It orders a fixed set of tabs by remote config, picks the
 * start tab from an H5 parameter or the category repository, and switches between two top views as
 * pages change. Bus events for login, logout, popup completion and visibility changes update the
 * shared flags loggedIn, allPopShown and currentPageHidden. Most of these paths then call
 * checkIfNeedQuerySubscriberList, which starts a subscriber query only when every flag allows it
 * and a day has passed since the stored time. Teenager mode swaps a child fragment into a
 * container and resets the top padding, and all view lookups go through an id cache that is
 * cleared in onDestroyView.
 */
package com.yy.dreamer.homenew

import teenagerevent.TeenagerModeEvent
import auth.LogoutEventArgs
import auth.LoginSucceedEvent
import homeevent.AllPopupFinishEvent
import homeevent.RoomGuideEvent
import homeevent.SubscriberWindowEvent
import roomguide.RoomGuideTarget
import homepage.HomePage
import category.CategoryRepository
import service.ServiceLocator
import dreamerapi.IHomeGrayConfig
import teenagermode.TeenagerModeService
import subscribeapi.SubscriberService
import pageevent.LoadingStateEvent
import pageevent.TopTabEventArgs
import com.yy.dreamer.home.H5ParamsHolder
import com.yy.common.http.HttpServiceManager
import com.yy.dreamer.ServiceKeys
import com.yy.dreamer.DebugLogger
import com.yy.dreamer.homenew.adapter.HomeNavigatorAdapter
import com.yy.dreamer.homenew.adapter.HomeTabStatHelper
import com.yy.mobile.EventBus
import com.yy.mobile.dreamer.util.TabTaskManager
import com.yy.mobile.util.log.KLog
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.KtExtentionsUtil
import com.yy.peiwan.util.UrlUtils
import com.yy.peiwan.widget.topview.TopView
import com.yy.peiwan.widget.topview.TopViewListener
import com.yy.peiwan.widget.topview.entity.DataItem
import com.yy.dreamer.homenew.follow.FollowViewProvider
import com.yy.dreamer.homenew.widget.HomeSearchView
import com.yy.dreamer.homenew.widget.NoSwipeViewPager
import com.yy.dreamer.sub.SubscriberPopWin
import com.yy.dreamer.sub.entity.AnchorSubsriberRsp
import com.yy.dreamer.basecom.HostBasePagerFragment
import com.yy.dreamer.homenew.adapter.HomeMainPageAdapter
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.config.HomeTopTabDataConfig
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.util.ReflectUtils
import com.yy.peiwan.util.StatusBarUtil
import com.yy.peiwan.widget.TouchCountDownFrameLayout
import com.yy.core.auth.LoginChecker
import com.yy.core.home.bean.CategoryType
import com.yy.dreamer.AppGlobalConfigManager
import com.yy.dreamer.R
import com.example.configcenter.Publess
import com.tencent.mmkv.MMKV
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.event.EventBinder
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Acts as both the room guide callback and its target, forwarding guide calls to roomGuideHelper.
 * That helper only exists after onViewCreated, so earlier calls do nothing and isTodayShowed
 * returns false.
 */
class HomeMainFragment : HostBasePagerFragment(),
        RoomGuideCallback, RoomGuideTarget {

    /**
     * Null until initView runs; every use goes through safe calls.
     */
    var viewPager: NoSwipeViewPager? = null
    private var magicIndicator: MagicIndicator? = null
    private var searchView: HomeSearchView? = null
    private var touchCountDownLayout: TouchCountDownFrameLayout? = null

    private var headerView: View? = null
    private var bottomView: View? = null

    private var roomGuideHelper: RoomGuideHelper? = null

    /**
     * Created on the first showSubPop and reused afterwards; onSubscriberWindowEvent toggles it
     * between shown and dismissed.
     */
    var subscriberPopWin: SubscriberPopWin? = null

    // 当前Fragment是否隐藏
    var currentPageHidden: Boolean = false

    /**
     * Within this class it changes only in the login and logout handlers, so it stays false until
     * one of those events arrives.
     */
    var loggedIn: Boolean = false // 是否登录中

    /**
     * Set to true once by AllPopupFinishEvent and never reset here; it is one of the gates in
     * checkIfNeedQuerySubscriberList.
     */
    var allPopShown: Boolean = false // 角标显示队列是否全部显示完毕

    /**
     * Replaced whenever a follow-link child is added to a top view, and destroyed and nulled when
     * that child is removed.
     */
    private var roomFollowViewProvider: FollowViewProvider? = null // 关注引导提示

    private var eventBinder: EventBinder<HomeMainFragment>? = null

    /**
     * Holds the TopView type reported with the follow child; -1 means no follow provider is
     * active.
     */
    private var roomFollowPageType = -1

    /**
     * The sorted tab order from setupAdapter, used to map pager positions back to pages. It is
     * empty before setupAdapter runs, so any position lookup gives null.
     */
    private var tabList: List<HomePage> = emptyList()

    // 按id缓存已查找过的视图
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Opening mode puts the teenager fragment into the container synchronously; closing mode
     * removes it. commitNowAllowingStateLoss lets either step run even after state has been saved.
     */
    @BusEvent(scheduler = 2)
    fun onTeenagerModeChanged(event: TeenagerModeEvent) {

        KLog.info(HOST_LOG_TAG, "onTeenagerModeStateChangeEvent isOpen=${event.isOpen}")

        // One transaction serves both branches, but in the closing branch it is committed only
        // when a tagged teenager fragment is found.
        val transaction = childFragmentManager.beginTransaction()
        if (event.isOpen) {

            //青少年切换回调
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerResume(requireActivity())

            // The tag is what the closing branch and later lookups use to find this fragment
            // again.
            transaction.replace(R.id.w_aw_iw_h, HomeMainTeenagerFragment(),
                TEENAGER_FRAGMENT_TAG).commitNowAllowingStateLoss()


            if (StatusBarUtil.isStatusBarTintColorSupported()) {
                // In teenager mode the top padding drops to 0. If the root view is null,
                // handleStatusBar leaves everything unchanged.
                handleStatusBar(view, 0)
            }

        } else {
            //青少年切换回调
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerGone(requireActivity())

            val teenagerFragment =
                    childFragmentManager.findFragmentByTag(TEENAGER_FRAGMENT_TAG)

            teenagerFragment?.let {
                transaction.remove(it).commitNowAllowingStateLoss()
            }

            if (StatusBarUtil.isStatusBarTintColorSupported()) {
                // On leaving teenager mode the root view gets the status bar height back as its
                // top padding.
                handleStatusBar(view, StatusBarUtil.getStatusBarHeight(activity))
            }
        }
    }

    /**
     * Changes only the top padding and keeps the other three sides. For example, a height of 72
     * gives a top padding of 72. It always returns true.
     */
    override fun handleStatusBar(container: View?, statusBarHeight: Int): Boolean {
        container?.setPadding(container.paddingLeft, statusBarHeight, container.paddingRight,
                container.paddingBottom)
        return true
    }


    /**
     * Binds child views, attaches a separate listener to each top view, builds the pager, and
     * defers the width calculation. It must run after the root view exists, because
     * findCachedViewById searches that view.
     */
    private fun initView(view: View) {

        touchCountDownLayout = view.findViewById(R.id.w_aw_dw_j)

        viewPager = view.findViewById(R.id.w_aw_kw_s)
        magicIndicator = view.findViewById(R.id.w_aw_iw_b)
        searchView = view.findViewById(R.id.w_aw_3w_d)
        headerView = view.findViewById(R.id.w_aw_hw_g)
        bottomView = view.findViewById(R.id.w_aw_fw_j)

        (findCachedViewById(R.id.w_aw_iw_o) as TopView).addListener(createTopViewListener())
        (findCachedViewById(R.id.w_aw_iw_s) as TopView).addListener(createTopViewListener())
        // Keeps up to three pages on each side alive, so with the two tabs below no page is ever
        // destroyed.
        viewPager?.offscreenPageLimit = 3

        // The tab set is fixed to these two pages; only their order and titles come from config.
        setupAdapter(mutableListOf(HomePage.Entertainment.tab, HomePage.OuYu.tab))

        // Posted to the header view because its width is still 0 before the first layout pass.
        resetTopViewNum()

        setupSearchBar()

    }


    override fun initData() {

    }


    /**
     * Sorts the tabs, installs the pager and indicator adapters, registers the page listener, and
     * then selects the start page. The listener must be registered before the start page is
     * chosen, so the first selection updates the top views.
     */
    private fun setupAdapter(acceptListTemp: List<HomePage>) {

        KLog.info(HOST_LOG_TAG, "setAdapter acceptListTemp: $acceptListTemp")
        // When the config is null, every tab indexes to Int.MAX_VALUE, and the stable sort keeps
        // the input order.
        val homeTopTabDataConfig: HomeTopTabDataConfig? = Publess.of(HomeTopTabDataConfig::class.java).obtain()
        KLog.info(HOST_LOG_TAG, "setAdapter homeTopTabDataConfig: $homeTopTabDataConfig")

        // Orders tabs by the position of the first config item whose id equals the tab's category
        // value. For example, config [OuYu, Entertainment] puts OuYu first. A tab missing from a
        // non-null list gets -1 from indexOfFirst and sorts ahead of every listed tab.
        val acceptList: List<HomePage> = acceptListTemp.sortedWith(Comparator { s1, s2 ->

            fun indexOf(s: HomePage): Int {
                return homeTopTabDataConfig?.homeTopTabList?.indexOfFirst { tabItem ->
                    val matched = tabItem.id == HomePage.getCategoryType(s).value
                    // Renaming happens as a side effect inside the comparison and changes the
                    // shared HomePage title. A null config title keeps the current title.
                    if (matched) {
                        // 改写名称
                        s.title = tabItem.title ?: s.title
                    }
                    matched
                } ?: Int.MAX_VALUE
            }

            indexOf(s1).compareTo(indexOf(s2))
        })
        KLog.info(HOST_LOG_TAG, "setAdapter acceptList: $acceptList")

        // Must be assigned before any page selection, since updateTopViewVisibility reads it.
        tabList = acceptList

        viewPager?.let {
            // Pages are built on childFragmentManager, so they live and die with this fragment.
            it.adapter = HomeMainPageAdapter(mainType, acceptList, childFragmentManager)
        }

        viewPager?.let {
            it.setSwipeable(true)
        }

        val commonNavigator = CommonNavigator(requireContext())
        viewPager?.let {
            commonNavigator.adapter = HomeNavigatorAdapter(acceptList, it)
        }
        magicIndicator?.navigator = commonNavigator


        (findCachedViewById(R.id.w_aw_iw_o) as TopView).apply {
            // These are only the starting visibilities; the page selection below runs
            // updateTopViewVisibility, which may flip them.
            visibility = View.GONE
        }
        (findCachedViewById(R.id.w_aw_iw_s) as TopView).apply {
            visibility = View.VISIBLE
        }

        // The listener is added every time setupAdapter runs; here setupAdapter is only called
        // once, from initView.
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                KLog.info(HOST_LOG_TAG, "onPageSelected position: $position")
                HomeTabStatHelper.recordTabSelected(position)

                // Top view visibility is set before the subscriber check because that check reads
                // a top view's visibility.
                updateTopViewVisibility(findCachedViewById(R.id.w_aw_iw_s) as TopView,
                        findCachedViewById(R.id.w_aw_iw_o) as TopView, position)

                checkIfNeedQuerySubscriberList()
            }
        })

        ViewPagerHelper.bind(magicIndicator, viewPager)

        // An H5 tab request wins over stored or remote config, and getTypeByH5Params clears it so
        // it applies only once.
        var pageType = getTypeByH5Params()
        if (pageType == null) {
            val (temp: HomePage, category) = getRemoteOrLocalConfigLocation()
            pageType = temp
            DebugLogger.d(TAG, "#tabId#上次设置tab为：${category}, pageType:${pageType}, position:${pageType.tabId}")
        }
        // Gives -1 when the chosen page is not among the tabs. For example, H5 tab 0 maps to Live,
        // which is not in this list, so the pager falls back to item 0.
        val currentItemIndex = acceptList.indexOf(pageType)
        DebugLogger.d(TAG, "#tabId#currentItemIndex：$currentItemIndex")

        if (currentItemIndex < 0 || currentItemIndex >= acceptList.size) {
            viewPager?.currentItem = 0
        } else {
            viewPager?.currentItem = currentItemIndex
        }
        // Covers both 0 and -1, the cases that end on page 0. If reflection fails, the error is
        // only logged, and the stat recording, top view swap and subscriber check for page 0 do
        // not run.
        if (currentItemIndex <= 0) {
            try {
                // 当前已是第0页时setCurrentItem不会回调onPageSelected，这里主动分发
                ReflectUtils.on(viewPager).call("dispatchOnPageSelected", 0)
            } catch (e: Exception) {
                KLog.error(HOST_LOG_TAG, "dispatchOnPageSelected $e")
            }
        }
    }


    /**
     * Maps H5 tab values 0, 1 and 2 to pages and anything else to null. The holder is cleared in
     * every case, so an unknown value is dropped as well.
     */
    protected fun getTypeByH5Params(): HomePage? {
        return when (H5ParamsHolder.getTab()) {
            0 -> HomePage.Live.tab
            1 -> HomePage.Entertainment.tab
            2 -> HomePage.Other.tab
            else -> null
        }.also {
            H5ParamsHolder.clear()
        }
    }

    /**
     * On first launch, the stored type is used only when the repository marks a launch jump tab;
     * otherwise the default comes from the gray config. Any category other than Entertainment or
     * OuYuTab shows the Entertainment tab, while the raw category is still returned and only
     * logged here.
     */
    private fun getRemoteOrLocalConfigLocation(): Pair<HomePage, CategoryType> {
        val categoryRep = CategoryRepository

        val categoryTypeFlag = if (categoryRep.isFirstLaunch) {
            if (categoryRep.isLaunchJumpTab(mainType)) {
                categoryRep.getType(mainType)
            } else {
                KLog.info(HOST_LOG_TAG, "getRemoteOrLocalConfigLocation firstLaunch and not launchJumpTab")
                ServiceLocator.get(IHomeGrayConfig::class.java).getDefaultCateGoryType()
            }
        } else {
            categoryRep.getType(mainType)
        }

        val homePage = when (categoryTypeFlag) {
            CategoryType.Entertainment -> HomePage.Entertainment.tab
            CategoryType.OuYuTab -> HomePage.OuYu.tab
            else -> HomePage.Entertainment.tab
        }

        return Pair(homePage, categoryTypeFlag)
    }


    /**
     * Read once from the arguments set by newInstance, falling back to "yule". It keys the
     * adapter, the category repository and TabTaskManager.
     */
    private val mainType: String by lazy {
        arguments?.getString("mainType") ?: "yule"
    }

    /**
     * The search view follows the fragment lifecycle as an observer until onDestroy removes it.
     */
    private fun setupSearchBar() {
        searchView?.let {
            it.contentDescription = "TopSearchBar"
        }
        searchView?.let {
            lifecycle.addObserver(it)
        }
    }


    @BusEvent(scheduler = 2)
    fun onLogoutEvent(args: LogoutEventArgs) {
        KLog.info(HOST_LOG_TAG, "onReceiveLogoutEventArgs")
        loggedIn = false
    }

    /**
     * The flag is set before the check because the check requires loggedIn.
     */
    @BusEvent(scheduler = 2)
    fun onLoginSucceedEvent(args: LoginSucceedEvent) {
        KLog.info(HOST_LOG_TAG, "onReceiveLoginSucceedEventArgs")
        loggedIn = true
        checkIfNeedQuerySubscriberList()
    }

    @BusEvent(scheduler = 2)
    fun onAllPopupFinishEvent(event: AllPopupFinishEvent) {
        allPopShown = true
        // 查询tip信息
        checkIfNeedQuerySubscriberList()

    }

    @BusEvent(scheduler = 2)
    fun onHomeRoomGuideEvent(event: RoomGuideEvent) {
        roomGuideHelper?.onHomeRoomGuideEvent(event)
    }

    /**
     * Runs only once LoginChecker confirms a login. A shown popup is dismissed; otherwise a click
     * query fetches data and shows the popup.
     */
    @BusEvent(scheduler = 2)
    fun onSubscriberWindowEvent(event: SubscriberWindowEvent) {
        LoginChecker.checkLogin {
            if (subscriberPopWin?.isShowing == true) {
                subscriberPopWin?.dismiss()
            } else {
                querySubscriberList(true)
            }
        }
    }

    /**
     * Queries only when the checked top view is visible, all popups are done, the fragment is
     * resumed and not hidden, the user is logged in, and the one-day window has passed. For
     * example, with every flag true but a stored time 3 hours ago, nothing is queried.
     * isHasSubInfo is only logged.
     */
    private fun checkIfNeedQuerySubscriberList() {
        // A missing view counts as GONE, which blocks the query.
        val isTopViewShow = ((findCachedViewById(R.id.w_aw_iw_o) as TopView?)?.visibility ?: View.GONE) == View.VISIBLE

        val checkNeedQueryTip = isNeedQueryTip()
        val isHasSubInfo = isHasSubInfo()

        KLog.info(HOST_LOG_TAG, "checkIfNeedQuerySubscriberList" +
                " checkNeedQueryTip=$checkNeedQueryTip mIsLogin=$loggedIn " +
                " mIsHiddle=$currentPageHidden isResume=$isResumed" +
                " mIsAllPopShow=$allPopShown " +
                " isTopViewShow=$isTopViewShow" +
                " hasSubInfo=$isHasSubInfo")

        if (isTopViewShow) {
            if (allPopShown && isResumed && loggedIn && !currentPageHidden && checkNeedQueryTip) {

                querySubscriberList(false)
            }
        }
    }

    /**
     * Fetches on the IO scheduler and delivers the result on the main thread. The subscription
     * goes through addDisposable, and errors are only logged. isClick chooses between the tip path
     * and the popup path.
     */
    private fun querySubscriberList(isClick: Boolean) {
        addDisposable(
            HttpServiceManager.getInstance()
                    .getService(ServiceKeys.getYSTApi(), SubscriberService::class.java)
                    .queryAnchorSubscriber()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        KLog.info(HOST_LOG_TAG, "querySubsriberList it=${it}")
                        if (!isClick) {
                            setTipStatus(it)
                        } else {
                            showSubPop(it)
                        }
                    }, {
                        KLog.error(HOST_LOG_TAG, "querySubsriberList erro=${it}")
                    })
        )
    }

    /**
     * Uses the same stored key and one-day window as isNeedQueryTip, and logs which side the
     * response falls on together with its onlineCount.
     */
    private fun setTipStatus(anchorSubsriberRsp: AnchorSubsriberRsp) {
        val mmkv = MMKV.defaultMMKV()
        val lastShowTime = mmkv.getLong(SUBSCRIBER_TIP_SHOW_TIME_KEY, 0)
        val currentTimeMillis = System.currentTimeMillis()
        val livingCount = anchorSubsriberRsp.onlineCount
        // One day is 24*60*60*1000 = 86,400,000 ms. A missing key reads as 0, so any real clock
        // value passes.
        if ((currentTimeMillis - lastShowTime) > 24 * 60 * 60 * 1000L) {  //如果时间大于一天
            KLog.info(HOST_LOG_TAG, "时间大于一天，显示  livingCount=$livingCount")
        } else {
            KLog.info(HOST_LOG_TAG, "时间少于一天，无需显示")
        }

    }

    /**
     * True when more than 86,400,000 ms have passed since the stored time, or when nothing is
     * stored. Exactly one day still returns false because the comparison is strict.
     */
    private fun isNeedQueryTip(): Boolean {
        val mmkv = MMKV.defaultMMKV()
        val lastShowTime = mmkv.getLong(SUBSCRIBER_TIP_SHOW_TIME_KEY, 0)
        return (System.currentTimeMillis() - lastShowTime) > 24 * 60 * 60 * 1000L
    }

    /** 订阅tip打点 */
    private fun reportTipEvent() {
        HiidoReporter.reportHiidoStat(HiidoStatKeys.EVENT_ID_SUBSCRIBER,
                HiidoStatKeys.LABELID_SUBSCRIBER_TIP_SHOW, mapOf("rcmd_prod_id" to "1", "sid" to "0", "ssid" to "0"))
    }

    /**
     * Creates the popup with the current context the first time and rebinds data on each call.
     * With a null context, bind and show are skipped through safe calls, but the tip event is
     * still reported.
     */
    private fun showSubPop(it: AnchorSubsriberRsp) {

        if (subscriberPopWin == null) {
            context?.let {
                subscriberPopWin = SubscriberPopWin(it, "")
            }
        }
        subscriberPopWin?.bindData(it)
        // Anchored directly below the search view with zero offsets.
        subscriberPopWin?.showAsDropDown(searchView, 0, KtExtentionsUtil.dp2px(0).toInt())
        reportTipEvent()
    }

    /**
     * Returns true if any mapped item in the checked top view has a link ending in the
     * subscription suffix; a missing view or map gives false.
     */
    private fun isHasSubInfo(): Boolean {
        var isHasSub = false
        (findCachedViewById(R.id.w_aw_iw_o) as TopView?)?.getMutableMap()?.entries?.forEach {
            if (it.value.functionLink?.endsWith("subscription/listnew") == true) {
                isHasSub = true
            }
        }

        return isHasSub
    }

    /**
     * Builds a new listener on each call, one per top view. Both listeners share the fragment's
     * single follow provider field and page type.
     */
    private fun createTopViewListener(): TopViewListener {

        return object : TopViewListener {
            /**
             * A follow link destroys any earlier provider and builds a new one on the root view,
             * enabled only while the page is visible. A subscription link starts a tip query
             * directly, without the gating in checkIfNeedQuerySubscriberList.
             */
            override fun onChildAdded(view: View, type: Int, item: DataItem?) {
                item?.let {

                    if (it.functionLink?.endsWith("zhuiwan://home/subscribe/live") == true) {
                        roomFollowViewProvider?.onDestroy()
                        // Requires the fragment's root view to be a ViewGroup.
                        roomFollowViewProvider = FollowViewProvider(this@HomeMainFragment.view as ViewGroup,
                                requireActivity(),
                                view, this@HomeMainFragment,
                                !currentPageHidden)
                        roomFollowPageType = type
                        roomFollowViewProvider?.queryShowGuide()
                    }

                    if (it.functionLink?.endsWith("subscription/listnew") == true) {
                        querySubscriberList(false)
                    }
                }
            }

            /**
             * Clears the provider and resets the page type to -1 only for the follow link.
             */
            override fun onChildRemoved(view: View, type: Int, item: DataItem) {
                super.onChildRemoved(view, type, item)

                if (item.functionLink?.endsWith("zhuiwan://home/subscribe/live") == true) {

                    //移除房间追播引导
                    roomFollowViewProvider?.onDestroy()

                    roomFollowViewProvider = null
                    roomFollowPageType = -1
                }
            }

            /**
             * Acts only while some activity is on top, and passes through the no-reentrant guard.
             * When teenager mode is open, the limit dialog replaces navigation.
             */
            override fun onImageItemClick(view: View, type: Int, item: DataItem?) {
                if (GlobleActivityManager.lifeCallback.currentTopActivity != null) {
                    HomePluginManager.onNoReentrantCall {
                        //青少年模式打开情况下，不可在主页进行跳转操作
                        val teenagerModeService = ServiceLocator.get(TeenagerModeService::class.java)
                        if (teenagerModeService.getTeenagerModeOpenState()) {
                            teenagerModeService.showTeenagerModeLimitDialog(context)
                        } else {
                            KLog.info(HOST_LOG_TAG, "topViewBussListener item=${item?.functionLink ?: ""}")
                            ServiceLocator.get(DreamerNavigationUtilApi::class.java)
                                    .link(if (context is Activity) context as Activity else null,
                                            item?.functionLink)

                            // The view tag gives the click position when it is an Int; otherwise
                            // the position is 0.
                            val funcPstn = if (view.tag is Int) view.tag else 0

                            // 点击运营入口打点
                            HiidoReporter.reportHiidoStat(HiidoStatKeys.EVENT_ID_TOP_FUNCTION,
                                    HiidoStatKeys.LABEL_TOP_FUNCTION_CLICK,
                                    mapOf(
                                            "func_id" to item?.id?.toString(),
                                            "func_page" to type.toString(),
                                            "func_pstn" to funcPstn.toString()
                                    ))

                        }
                    }
                }
            }

            /**
             * Passes the top view's exposure list string straight into the show stat.
             */
            override fun onUpdateViewReport(funcExpSb: String) {
                HiidoReporter.reportHiidoStat(HiidoStatKeys.EVENT_ID_TOP_FUNCTION,
                        HiidoStatKeys.LABEL_TOP_FUNCTION_SHOW,
                        mapOf(
                                "func_exp_list" to funcExpSb
                        ))
            }
        }
    }

    /**
     * Gives RoomGuideTarget this fragment as its host.
     */
    override fun getFragment(): Fragment {
        return this
    }

    override fun onTryToShow() {
        roomGuideHelper?.onTryToShow()
    }

    override fun isTodayShowed(): Boolean {
        return roomGuideHelper?.isTodayShowed() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Refreshes the status bar before any view exists; onHiddenChanged repeats this each time
        // the fragment is shown again.
        StatusBarUtil.updateStatusBar(this.activity)
    }

    /**
     * Applies the skin style right away when the override is set, and again whenever a
     * LoadingStateEvent arrives enabled. That subscription goes through addDisposable.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.w_ow_0, container, false)

        val appConfig = AppGlobalConfigManager
        KLog.info(HOST_LOG_TAG, "onCreateView: ${appConfig.isSkinOverride}")
        addDisposable(EventBus.getDefault().register(LoadingStateEvent::class.java).subscribe { event ->
            if (event.isEnabled) {
                UrlUtils.applyStyle(view)
            }
        })

        if (appConfig.isSkinOverride) {
            UrlUtils.applyStyle(view)
        }

        return view
    }


    /**
     * Detaches the search view observer registered in setupSearchBar and tears down the guide
     * helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchView?.let {
            lifecycle.removeObserver(it)
        }
        roomGuideHelper?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache keeps a later view instance from reusing views of the destroyed one.
        clearFindViewByIdCache()
    }

    /**
     * The first lookup of an id searches the root view and caches the result. A null root or
     * missing id returns null without caching, so a later call tries again.
     */
    private fun findCachedViewById(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    private fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * The binder is created once and reused, so repeated bind calls rebind the same instance.
     */
    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = HomeMainEventBinder()
        }
        eventBinder?.bindEvent(this@HomeMainFragment)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()

    }

    /**
     * Updates the follow query flag and hidden state first, so the subscriber check below sees the
     * new value. It then notifies the search view, the top tab listeners and the guide helper.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        roomFollowViewProvider?.query = !hidden
        currentPageHidden = hidden

        ServiceLocator.get(TabTaskManager::class.java)?.let {
            it.onHiddenChanged(mainType, hidden)
        }

        checkIfNeedQuerySubscriberList()
        searchView?.setHidden(hidden)
        // Broadcasts the visibility change with tab index 0.
        EventBus.getDefault().post(TopTabEventArgs(0, hidden))

        roomGuideHelper?.onHiddenChanged(hidden)
        if (hidden) {
            roomGuideHelper?.tryHideRoomGuide()
        } else {

            StatusBarUtil.updateStatusBar(this.activity)

            // 已隐藏Fragment显示，则主动查询房间引导显示
            roomFollowViewProvider?.queryShowGuide()
        }

    }

    override fun onPause() {
        super.onPause()

        roomGuideHelper?.onPause()
    }

    override fun onResume() {
        super.onResume()

        checkIfNeedQuerySubscriberList()
        roomGuideHelper?.onResume()
    }


    protected fun getRoomFollowPageType(): Int {
        return roomFollowPageType
    }

    protected fun setRoomFollowPageType(curType: Int) {
        roomFollowPageType = curType
    }

    fun getRoomFollowViewProvider(): FollowViewProvider? {
        return roomFollowViewProvider
    }

    fun setRoomFollowViewProvider(provider: FollowViewProvider?) {
        roomFollowViewProvider = provider
    }

    companion object {
        private const val TAG = "HomeMainFragment"
        private const val HOST_LOG_TAG = "$TAG#[宿主]"
        /**
         * The only place in this class that sets the mainType argument read by the lazy property.
         */
        fun newInstance(mainType: String): HomeMainFragment {
            val fragment = HomeMainFragment()
            val arguments = Bundle()
            arguments.putString("mainType", mainType)
            fragment.arguments = arguments
            return fragment
        }

        private const val TEENAGER_FRAGMENT_TAG = "HomeMainTeenagerFragment"

        /**
         * Public so other code can share the stored time that both isNeedQueryTip and setTipStatus
         * read.
         */
        const val SUBSCRIBER_TIP_SHOW_TIME_KEY = "subscriber_tip_last_show_time"
    }

    /**
     * Teenager mode installs its fragment and skips super.onViewCreated; otherwise the base setup
     * runs. Both paths then build the pager and the guide helper.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (ServiceLocator.get(TeenagerModeService::class.java).getTeenagerModeOpenState()) {
            HiidoReporter.reportHiidoStat(HiidoStatKeys.EVENT_ID_TEENAGER_MODE,
                    HiidoStatKeys.LABEL_TEENAGER_MODE_OPEN
            )
            childFragmentManager.beginTransaction()
                    .replace(R.id.w_aw_iw_h, HomeMainTeenagerFragment(), TEENAGER_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss()

            //青少年切换回调
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerResume(requireActivity())
        } else {
            //青少年切换回调
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerGone(requireActivity())
            //初始化
            super.onViewCreated(view, savedInstanceState)
        }

        initView(view)

        // The lambda reads touchCountDownLayout each time it is called, so the helper always sees
        // the field's current value.
        roomGuideHelper = RoomGuideHelper(this) {
            touchCountDownLayout
        }
        roomGuideHelper?.init()
    }


    /**
     * The condition comes down to any page other than OuYu, including null when the position is
     * past tabList, and that shows the second view. OuYu shows the first view. The repository gets
     * the matching key and value, and the view that becomes visible gets onShow.
     */
    fun updateTopViewVisibility(topViewOuYu: TopView, topViewEnt: TopView, position: Int) {

        val data = tabList.getOrNull(position)
        if (data == HomePage.Entertainment.tab
                || data != HomePage.OuYu.tab
        ) {
            topViewOuYu.apply {
                visibility = View.GONE
            }
            topViewEnt.apply {
                visibility = View.VISIBLE
            }

            CategoryRepository.let {
                it.changeTop("main", "mainTabSelect_ent", 2)
            }

            topViewEnt.onShow()
        } else {
            topViewOuYu.apply {
                visibility = View.VISIBLE
            }
            topViewEnt.apply {
                visibility = View.GONE
            }

            CategoryRepository.let {
                it.changeTop("main", "mainTabSelect_ouyu", 11)
            }

            topViewOuYu.onShow()
        }
    }

    /**
     * The width calculation is deferred until after layout, when header, indicator and search
     * widths are known.
     */
    private fun resetTopViewNum() {
        headerView?.let {
            it.post(::updateTopViewWidth)
        }
    }

    /**
     * The width left for each top view is the header width minus the indicator width, the search
     * width and 16 dp. For example, with 1080 - 400 - 300 - 48 (16 dp at density 3), that gives
     * 332.
     */
    private fun updateTopViewWidth() {
        headerView?.let {
            // 计算 TopView 的最大宽度
            val headerViewWidth = it.width
            val magicIndicatorMinusWidth = magicIndicator?.width ?: 0
            val searchViewPadding = searchView?.width ?: 0

            val topViewConstantSpace = 16

            val topViewWidth =
                    headerViewWidth - magicIndicatorMinusWidth - searchViewPadding - dp(topViewConstantSpace).toInt()

            KLog.info(HOST_LOG_TAG, "topViewWidth: $topViewWidth")

            (findCachedViewById(R.id.w_aw_iw_s) as TopView).apply {
                maxViewWidth = topViewWidth
            }

            (findCachedViewById(R.id.w_aw_iw_o) as TopView).apply {
                maxViewWidth = topViewWidth
            }
        }
    }

    /**
     * Uses app context resources when available, otherwise system resources. For example, 16 dp at
     * density 2.75 becomes 44.0.
     */
    private fun dp(dp: Int): Float {
        val resources = BasicConfig.getInstance()?.appContext?.resources ?: Resources.getSystem()
        return dp * resources.displayMetrics.density
    }

}
