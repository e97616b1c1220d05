/*
 * Hosts a home screen with a two-tab pager (Recommend at index 0, Nearby at index 1), a tab
 * indicator and two top views, of which only the one matching the selected tab is visible. When
 * teenager mode is open, a HomeMainTeenagerFragment is placed in the w_aw_iw_h container, both at
 * view creation and when a TeenagerModeEvent arrives. When the mode is closed, that fragment is
 * removed by its tag. Event subscriptions run through a FateMainEventProxy bound in onEventBind
 * and released in onEventUnBind. Status-bar top padding is applied on creation, on StatusBarEvent,
 * when the fragment is shown again and on teenager-mode changes.
 */
package com.yy.dreamer.fate

import teenagermode.TeenagerModeService
import teenagerevent.TeenagerModeEvent
import roomguide.RoomGuideTarget
import dreamerapi.IHomeGrayConfig
import service.ServiceLocator
import homepage.HomePage
import maintab.MainTabHiddenEvent as HiddenChangedEvent
import homeevent.StatusBarEvent

import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.darts.DartsApi
import com.yy.android.sniper.api.event.EventBinder
import com.yy.dreamer.AppGlobalConfigManager
import com.yy.dreamer.R
import com.yy.dreamer.basecom.HostBasePagerFragment
import com.yy.dreamer.homenew.HomeMainTeenagerFragment
import com.yy.dreamer.homenew.adapter.HomeNavigatorAdapter
import com.yy.dreamer.homenew.widget.NoSwipeViewPager
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.EventBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.util.StatusBarUtil
import com.yy.peiwan.util.UrlUtils
import com.yy.peiwan.widget.topview.TopView
import com.yy.peiwan.widget.topview.TopViewListener as TopViewBussListener
import com.yy.peiwan.widget.topview.entity.DataItem
import com.garvato.core.host.statistic.hiido.HiidoStatKeys as StatisticIds

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class FateMainFragment : HostBasePagerFragment(), RoomGuideTarget {
    /**
     * Assigned in initView, so it stays null until onViewCreated has run.
     */
    var viewPager: NoSwipeViewPager? = null
    private var indicator: MagicIndicator? = null

    /**
     * 当前页面是否隐藏
     */
    var currentPageHidden = false
    private var topViewRecommend: TopView? = null
    private var topViewNearly: TopView? = null
    private var containerView: View? = null
    private var leftView: View? = null
    /**
     * Created on the first onEventBind and reused by later binds, so repeated bind and unbind
     * cycles share one proxy.
     */
    private var eventBinder: EventBinder<FateMainFragment>? = null

    /**
     * 声明默认的主页类型
     */
    private val mainType by lazy {
        // Falls back to "fate" when the fragment has no arguments or lacks the key. It is read
        // lazily, on the first setAdapter call.
        arguments?.getString(MAIN_TYPE) ?: "fate"
    }

    companion object {
        private const val TAG = "FateMainFragment"
        private const val MAIN_TYPE = "mainType"

        /**
         * The chosen type is stored in the arguments bundle rather than a field, so mainType can
         * still read it after the system recreates the fragment.
         */
        fun newInstance(mainType: String) =
                FateMainFragment().apply {
                    arguments = Bundle().apply {
                        putString(MAIN_TYPE, mainType)
                    }
                }

        /**
         * 标记未成年模式下使用的TAG
         */
        private const val HOME_TEENAGER_TAG = "HomeMainTeenagerFragment"
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBar(activity)
    }

    /**
     * Replaces only the top padding and keeps the other three sides. Returning true reports the
     * status bar as handled. A null container, such as after the view is gone, is skipped.
     */
    override fun handleStatusBar(container: View?, statusBarHeight: Int): Boolean {
        if (container != null) {
            container.setPadding(
                    container.paddingLeft,
                    statusBarHeight,
                    container.paddingRight,
                    container.paddingBottom
            )
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.w_nw_z, container, false)
        Logger.debug("$TAG#[\u5bbf\u4e3b]", "onCreateView: ${AppGlobalConfigManager.isEnabled}")
        // Registered through addDisposable, so the subscription is tied to the base fragment. Each
        // StatusBarEvent with isStatusBarChanged re-applies padding to the view inflated here.
        addDisposable(
                EventBus.getDefault().observe(StatusBarEvent::class.java).subscribe {
                    if (it.isStatusBarChanged) {
                        UrlUtils.applyStatusBarPadding(view)
                    }
                }
        )
        // The padding is applied once immediately when the flag is on; otherwise only a later
        // StatusBarEvent applies it.
        if (AppGlobalConfigManager.isEnabled) {
            UrlUtils.applyStatusBarPadding(view)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The teenager state is read once here; later changes are handled by
        // onTeenagerModeStateChangeEvent. Only this branch calls super.onViewCreated.
        if (!ServiceLocator.get(TeenagerModeService::class.java).teenagerModeOpenState) {
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerGone(requireActivity())
            super.onViewCreated(view, savedInstanceState)
        } else {
            HiidoReporter.report(
                StatisticIds.EVENT_ID_TEENAGER_MODE,
                StatisticIds.LABEL_TEENAGER_MODE_OPEN
            )
            val childFragmentManager = childFragmentManager
            val transaction = childFragmentManager.beginTransaction()
            // commitNowAllowingStateLoss runs the replace synchronously, so the teenager fragment
            // is in place before initView builds the pager.
            transaction.replace(
                R.id.w_aw_iw_h,
                HomeMainTeenagerFragment(),
                HOME_TEENAGER_TAG
            ).commitNowAllowingStateLoss()
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerResume(requireActivity())
        }
        // Runs in both branches, so the pager and top views are set up even while the teenager
        // fragment covers the container.
        initView(view)
    }

    override fun initData() {
    }

    private fun initView(view: View) {
        viewPager = view.findViewById(R.id.w_aw_kw_s)
        indicator = view.findViewById(R.id.w_aw_iw_b)
        leftView = view.findViewById(R.id.w_aw_3w_d)
        topViewRecommend = view.findViewById(R.id.w_aw_iw_t)
        topViewNearly = view.findViewById(R.id.w_aw_iw_r)
        containerView = view.findViewById(R.id.w_aw_hw_g)
        topViewRecommend?.addListener(topViewBussListener())
        topViewNearly?.addListener(topViewBussListener())

        // The limit of 3 exceeds the two pages, so switching tabs never destroys the neighbouring
        // page.
        viewPager?.offscreenPageLimit = 3

        // The order here fixes the pager positions that setTopView relies on: Recommend is 0 and
        // Nearby is 1.
        val tabTypes = mutableListOf<HomePage>()
        tabTypes.add(HomePage.Recommend)
        tabTypes.add(HomePage.Nearby)
        setAdapter(tabTypes)
    }

    private fun topViewBussListener(): TopViewBussListener = object : TopViewBussListener {

        override fun onChildAdded(view: View, type: Int, item: DataItem?) {
        }

        // Each exposure callback sends the joined function list as a single "func_exp_list"
        // parameter.
        override fun onUpdateViewReport(funcExpSb: String) {
            HiidoReporter.report(
                StatisticIds.EVENT_ID_TOP_FUNCTION,
                StatisticIds.LABEL_TOP_FUNCTION_SHOW,
                params = mapOf("func_exp_list" to funcExpSb)
            )
        }

        override fun onImageItemClick(view: View, type: Int, item: DataItem?) {
            // A click is ignored when no activity is currently tracked.
            if (GlobleActivityManager.lifeCallback
                    .getCurrentActivity() == null
            ) {
                return
            }
            HomePluginManager.runInPlugin {
                val teenagerModeService = ServiceLocator.get(TeenagerModeService::class.java)
                // The teenager state is checked again at click time, so a click while the mode is
                // open shows the limit dialog instead of navigating.
                if (teenagerModeService.teenagerModeOpenState) {
                    teenagerModeService.showTeenagerModeLimitDialog(context)
                } else {
                    Logger.debug("$TAG#[\u5bbf\u4e3b]", "topViewBussListener item=${item?.functionLink ?: ""}")
                    ServiceLocator.get(DreamerNavigationUtilApi::class.java)
                        .link(if (context is Activity) context as Activity else null, item?.functionLink)
                    // The position comes from the clicked view's tag when it is an Int, otherwise
                    // 0. For example, a tag of 2 reports "func_pstn" as "2".
                    var funcPstn = 0
                    if (view.tag is Int) {
                        funcPstn = view.tag as Int
                    }
                    HiidoReporter.report(
                        StatisticIds.EVENT_ID_TOP_FUNCTION,
                        StatisticIds.LABEL_TOP_FUNCTION_CLICK,
                        params = mapOf(
                            "func_id" to item?.id?.toString(),
                            "func_page" to type.toString(),
                            "func_pstn" to funcPstn.toString()
                        )
                    )
                }
            }
        }
    }

    private fun setAdapter(acceptList: List<HomePage>) {
        Logger.debug("$TAG#[\u5bbf\u4e3b]", "setAdapter acceptList: $acceptList")

        // The pages are created through childFragmentManager, so they share lifecycle with this
        // fragment and with the teenager fragment in the same manager.
        viewPager?.adapter = FateMainPageAdapter(mainType, acceptList, childFragmentManager)
        viewPager?.setSwipeable(true)

        val commonNavigator = CommonNavigator(requireContext())
        // The navigator gets an adapter only when the pager exists. The same acceptList feeds both
        // adapters, so tab titles and pages line up by index.
        viewPager?.let { commonNavigator.adapter = HomeNavigatorAdapter(acceptList, it) }
        indicator?.navigator = commonNavigator

        // 初始化topview
        topViewRecommend?.visibility = View.VISIBLE
        // Set by hand because onPageSelected is not fired for the initial page 0, so the listener
        // below would leave both views in their layout state.
        topViewNearly?.visibility = View.GONE
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Logger.debug("$TAG#[\u5bbf\u4e3b]", "onPageSelected position: $position")
                setTopView(topViewRecommend, topViewNearly, position)
            }
        })
        // Links pager scrolling and selection to the indicator, which must already have its
        // navigator set above.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun onEventBind() {
        super.onEventBind()
        if (eventBinder == null) {
            eventBinder = FateMainEventProxy()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The binder is kept after unbinding, so the next onEventBind reuses it.
        eventBinder?.unBindEvent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Kept public so other code can ask whether this page is hidden.
        currentPageHidden = hidden
        if (!hidden) {
            StatusBarUtil.applyStatusBar(activity)
        }
        // Every change, showing or hiding, is broadcast with the new hidden flag.
        EventBus.getDefault().post(HiddenChangedEvent(8, hidden))
    }

    @BusEvent(scheduler = 2)
    fun onTeenagerModeStateChangeEvent(event: TeenagerModeEvent) {
        Logger.debug("$TAG#[\u5bbf\u4e3b]", "onTeenagerModeStateChangeEvent isOpen=${event.isOpen}")
        val childFragmentManager = childFragmentManager
        val transaction = childFragmentManager.beginTransaction()
        // The transaction is opened before branching and is committed only by the replace, or by
        // the remove when the teenager fragment is found.
        if (event.isOpen) {
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerResume(requireActivity())
            transaction.replace(
                R.id.w_aw_iw_h,
                HomeMainTeenagerFragment(),
                HOME_TEENAGER_TAG
            ).commitNowAllowingStateLoss()

            if (StatusBarUtil.isStatusBarSupported()) {
                // Padding 0 removes the status-bar inset while the teenager fragment is shown. The
                // else branch restores it to the real status-bar height.
                handleStatusBar(view, 0)
            }
        } else {
            DartsApi.getDartsNullable(IHomeGrayConfig::class.java)?.onTeenagerGone(requireActivity())
            // The fragment is looked up by HOME_TEENAGER_TAG, so closing the mode when none was
            // added does nothing.
            val fragment = childFragmentManager.findFragmentByTag(HOME_TEENAGER_TAG)
            if (fragment != null) {
                transaction.remove(fragment).commitNowAllowingStateLoss()
            }
            if (StatusBarUtil.isStatusBarSupported()) {
                handleStatusBar(view, StatusBarUtil.getStatusBarHeight(activity))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Suppress("SameParameterValue")
    fun setTopView(topViewRecommend: TopView?, topViewNearly: TopView?, position: Int) {
        // Position 1 (Nearby) shows the Nearby view. Every other position, including 0, shows
        // Recommend. The view made visible also gets onShow.
        if (position == 1) {
            topViewRecommend?.visibility = View.GONE
            topViewNearly?.visibility = View.VISIBLE
            topViewNearly?.onShow()
        } else {
            topViewRecommend?.visibility = View.VISIBLE
            topViewNearly?.visibility = View.GONE
            topViewRecommend?.onShow()
        }
    }

    private fun resetTopViewNum() {
        // Posting defers the measurement until the container's queued work runs, after layout, so
        // the widths read below are measured values rather than 0.
        containerView?.post { computeTopViewWidth() }
    }

    private fun computeTopViewWidth() {
        containerView?.let { container ->
            val containerWidth = container.width
            val indicatorWidth = indicator?.width ?: 0
            val leftViewWidth = leftView?.width ?: 0
            // Converts 16 dp to pixels. It uses the app's resources when available, else the
            // system resources. At a density of 3 this gives 48 px.
            val horizontalMargin = (16 * (BasicConfig.getInstance()?.appContext?.resources
                    ?: Resources.getSystem()).displayMetrics.density).toInt()
            // For example, a container of 1080, an indicator of 400, a left view of 100 and a
            // margin of 48 give 532 px for each top view. The result can go negative when the
            // parts exceed the container.
            val topViewWidth = containerWidth - indicatorWidth - leftViewWidth - horizontalMargin
            Logger.debug("$TAG#[\u5bbf\u4e3b]", "topViewWidth: $topViewWidth")
            topViewRecommend?.setMaxViewWidth(topViewWidth)
            topViewNearly?.setMaxViewWidth(topViewWidth)
        }
    }
}
