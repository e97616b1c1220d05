/*
 * Shows a list of fate entries for one HomePage type, fed by FateListViewModel and refreshed
 * through a SmartRefreshLayout. A Nearby page does not load until a location arrives from
 * LocationHelper. The first location fix enables pull-to-refresh and triggers the first refresh.
 * Results arrive through the ViewModel's LiveData, and resetLoadState then picks which status view
 * to show and whether refresh and load-more are enabled. Video previews in the visible rows are
 * paused or played to follow lifecycle, tab and scroll events.
 */
package com.yy.dreamer.fate

import dialog.DialogCallbacks
import homepage.HomePage
import homepage.LoadStatus
import maintab.MainTabHiddenEvent
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.noober.background.view.BLTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.common.recyle.SafeLinearLayoutManager
import com.yy.dreamer.R
import com.yy.dreamer.basecom.HostBasePagerFragment
import com.yy.dreamer.game.view.RecommendItemView
import com.yy.dreamer.home.HomeRefreshCallback
import com.yy.mobile.util.log.Logger
import com.yy.mobile.util.taskexecutor.YYTaskExecutor
import com.yy.peiwan.baseui.widget.dialog.CommonDialog
import com.yy.peiwan.util.KtExtentionsUtil.childViews
import com.yy.peiwan.util.LocationHelper

class FateContentListFragment: HostBasePagerFragment() {

    /**
     * TAG is lazy and reads homePageType, so it is only safe once arguments have been set.
     */
    private val tagLazy: Lazy<String> = lazy { "FateContentListFragment($homePageType)" }
    private val TAG by tagLazy

    /**
     * Falls back to HomePage.Default when the arguments are missing or hold another type.
     */
    private val homePageType: HomePage by lazy {
        arguments?.getSerializable(HOME_PAGE_TYPE) as? HomePage ?: HomePage.Default
    }
    private val userLocationListener = object : LocationHelper.LocationListener {
        override fun onLocation(location: Location) {
            // Only the first fix, a change from null to a location, clears the tips, re-enables
            // refresh and auto-refreshes. Later fixes only replace the stored location, so the
            // next refresh or load-more uses it.
            val oldNull = this@FateContentListFragment.location == null
            this@FateContentListFragment.location = location
            if (oldNull) {
                statusLayout?.removeAllViews()
                refreshLayout?.setEnableRefresh(true)
                refreshLayout?.autoRefresh()
            }
        }

        override fun onNotLocationEnable() {
            // Once any location is known, a disabled location service is ignored and the list
            // stays as it is.
            if (this@FateContentListFragment.location != null) {
                return
            }
            // Location is still null here, so on a Nearby page resetLoadState shows the location
            // tips and disables both refresh and load-more before the settings dialog appears.
            resetLoadState(false, false)
            CommonDialog(requireActivity()).showOkCancelDialog(
                "定位服务未开启",
                "请开启定位服务以查看附近的人",
                "去设置",
                "取消",
                false,
                LocationSettingsCallback(this@FateContentListFragment)
            )
        }

        override fun onDenied() {
            // Denial and rationale take the same path as a disabled service, but no dialog is
            // shown. The tips button lets the user request again.
            resetLoadState(false, false)
        }

        override fun onRationale() {
            resetLoadState(false, false)
        }
    }

    private var eventBinder: EventBinder<FateContentListFragment>? = null

    var refreshLayout: SmartRefreshLayout? = null

    var statusLayout: ViewGroup? = null

    var gameRecyclerView: RecyclerView? = null

    var recommendAdapter : FateListAdapter? = null

    var gameViewModel : FateListViewModel? = null

    private var location: Location? = null

    override fun onEventBind() {
        super.onEventBind()
        // Created once and reused, so repeated bind and unbind cycles share one proxy.
        if(eventBinder == null){
            eventBinder = FateContentListEventProxy()
        }
        eventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        eventBinder?.unBindEvent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.w_aw_hw_4)
        gameRecyclerView = view.findViewById(R.id.w_aw_dw_d)
        statusLayout = view.findViewById(R.id.w_aw_5w_o)
        recommendAdapter = FateListAdapter().apply {
            setHomePageType(homePageType)
        }
        refreshLayout?.setEnableRefresh(true)
        // Load-more starts off. Only resetLoadState turns it on, once the list has items.
        refreshLayout?.setEnableLoadMore(false)
    }

    @BusEvent
    fun onMainTabHiddenEvent(event: MainTabHiddenEvent) {
        Logger.info(TAG+"#[宿主]", "onMainTabHiddenEvent=" + event)
        // Only events for tab 8 affect this page.
        if (event.tabId == 8) {
            setVideoPlayStatus(event.isPauseVideo)
            if (!event.isPauseVideo && isVisibleToUser()) {
                // When the tab is shown again, the location is refreshed only if one was already
                // obtained. Because location is not null, no automatic refresh follows.
                if (homePageType == HomePage.Nearby && location != null) {
                    LocationHelper.requestLocation(requireActivity(), userLocationListener)
                }
            }
        }
    }

    override fun initData() {
        Logger.info(TAG+"#[宿主]", "initData")
        gameRecyclerView?.adapter = recommendAdapter
        gameRecyclerView?.layoutManager = SafeLinearLayoutManager(activity)
        // The ViewModel must exist before initListener, which observes its LiveData. If it were
        // null, the safe call would silently skip the observer.
        gameViewModel = ViewModelProvider(this).get(FateListViewModel::class.java)
        initListener()
        initStatusLayout(statusLayout)
        // A Nearby page waits for the first location: onLocation triggers the first refresh
        // through autoRefresh, not refreshPage.
        if (homePageType == HomePage.Nearby) {
            LocationHelper.requestLocation(requireActivity(), userLocationListener)
        } else {
            refreshPage()
        }
    }

    private fun initListener() {
        gameRecyclerView?.addOnScrollListener(ScrollStateListener())
        refreshLayout?.setOnRefreshListener {
            refreshPage()
        }
        refreshLayout?.setOnLoadMoreListener {
            // When checkNetToast returns false, the load-more indicator is closed at once and no
            // request is made.
            if(!checkNetToast()){
                it.finishLoadMore()
                return@setOnLoadMoreListener
            }else {
                // With no location, both coordinates are sent as 0.0. On non-Nearby pages this is
                // always the case.
                gameViewModel?.loadMore(homePageType, location?.longitude?:0.0, location?.latitude?:0.0)
            }
        }
        gameViewModel?.gamePageRspLiveData?.observe(this) {
            // Refresh-type results replace the list; LoadMore appends to it. Any other status
            // changes nothing in the list but still posts the refresh-finished callback.
            if (it.status == LoadStatus.Refresh || it.status == LoadStatus.RefreshEnd || it.status == LoadStatus.Init) {
                recommendAdapter?.setList(it.items)
                resetLoadState(false, it.hasMore)
            } else if (it.status == LoadStatus.LoadMore) {
                recommendAdapter?.addData(it.items)
                resetLoadState(true, it.hasMore)
            }
            // Posted rather than called inline, so the host is told only after this update has
            // been handled.
            YYTaskExecutor.postDelayed({
                // 延迟一段时间再返回结果
                (activity as? HomeRefreshCallback)?.onHomeRefreshFinish()
            }, 1)
        }
    }

    /**
     * 加载整个界面的数据
     */
    private fun refreshPage() {
        gameViewModel?.refreshPage(LoadStatus.Refresh, homePageType, location?.longitude?:0.0, location?.latitude?:0.0)
    }

    override fun onStateViewClick(v: View?, style: Int) {
        Logger.info(TAG+"#[宿主]", "onStateViewClick style=$style")
        // Only state styles 2 and 3 reload the page; other clicks are only logged.
        if (style == 2 || style == 3) {
            refreshPage()
        }
    }

    private fun setVideoPlayStatus(isPauseVideo: Boolean) {
        // Only rows currently attached to the RecyclerView are reached. Rows without a
        // RecommendItemView are skipped.
        gameRecyclerView?.childViews()?.let {
            for (view in it) {
                val previewItemView = view.findViewById<RecommendItemView>(R.id.w_aw_gw_y)
                if (isPauseVideo) {
                    previewItemView?.pauseVideo()
                } else {
                    previewItemView?.playVideo()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setVideoPlayStatus(false)
    }

    override fun onPause() {
        super.onPause()
        setVideoPlayStatus(true)
    }

    override fun onStop() {
        super.onStop()
        // Done in onStop, so the status layout is released each time the fragment leaves the
        // foreground.
        releaseStatusLayout(statusLayout)
    }

    /**
     * 释放Item View
     */
    private fun releaseRecommendItemViews() {
        gameRecyclerView?.childViews()?.let {
            for (view in it) {
                val previewItemView = view.findViewById<RecommendItemView>(R.id.w_aw_gw_y)
                previewItemView?.release()
            }
        }
    }

    private fun showLocationTips() {
        Logger.info(TAG+"#[宿主]", "showLocationTips")
        statusLayout?.removeAllViews()
        // Inflated with attachToRoot false so the layout parameters come from statusLayout, then
        // added explicitly below.
        val tips: View = LayoutInflater.from(context).inflate(
            R.layout.w_nw_f, statusLayout, false
        )
        // The tips button is the only way back from a denied or disabled state without leaving the
        // page.
        tips.findViewById<BLTextView>(R.id.w_aw_cw_k)?.setOnClickListener {
            LocationHelper.requestLocation(requireActivity(), userLocationListener)
        }
        statusLayout?.addView(tips)
        statusLayout?.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.w_nw_e, container, false)
    }

    override fun onDestroyView() {
        // Runs first, while the rows are still attached and childViews can still find the item
        // views.
        releaseRecommendItemViews()
        gameRecyclerView?.adapter = null
        // View-bound fields are cleared with the view. location and gameViewModel are kept, so a
        // recreated view reuses them.
        recommendAdapter = null
        gameRecyclerView = null
        refreshLayout = null
        statusLayout = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.info(TAG+"#[宿主]", "setUserVisibleHint: isVisibleToUser=$isVisibleToUser")
        if (isVisibleToUser) {
            // Same condition as the tab event: a page becoming visible only refreshes an existing
            // location.
            if (homePageType == HomePage.Nearby && location != null) {
                LocationHelper.requestLocation(requireActivity(), userLocationListener)
            }
        }
    }

    private fun resetLoadState(isLoadMore: Boolean, isHasMore: Boolean) {
        statusLayout?.removeAllViews()
        statusLayout?.visibility = View.VISIBLE
        // Both indicators are closed first, whichever request just ended.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // The checks run in order: missing Nearby location, then offline with an empty list, then
        // list contents. Only the first match applies.
        if (homePageType == HomePage.Nearby && location == null) {
            showLocationTips()
            refreshLayout?.setEnableRefresh(false)
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        // An offline page that still has items falls through and keeps showing them.
        if (!isNetworkAvailable() && recommendAdapter?.data.isNullOrEmpty()) {
            showNetworkError(statusLayout)
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableLoadMore(false)
            return
        }
        val isListEmpty: Boolean = recommendAdapter?.data.isNullOrEmpty()
        if (!isListEmpty) {
            statusLayout?.visibility = View.GONE
            // A refresh-type result enables load-more even when hasMore is false. After a
            // load-more, hasMore decides. For example, LoadMore with hasMore=false disables
            // further loading.
            if (!isLoadMore) {
                refreshLayout?.setEnableLoadMore(true)
            } else if (isHasMore) {
                refreshLayout?.setEnableLoadMore(true)
            } else {
                refreshLayout?.setEnableLoadMore(false)
            }
        } else {
            // Refresh stays enabled on an empty list so the user can pull to retry.
            showEmpty(statusLayout)
            refreshLayout?.setEnableRefresh(true)
            refreshLayout?.setEnableLoadMore(false)
        }
    }

    private class ScrollStateListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            for (view in recyclerView.childViews()) {
                val previewItemView = view.findViewById<RecommendItemView>(R.id.w_aw_gw_y)
                if (previewItemView != null) {
                    // Idle plays the previews and dragging pauses them. Settling leaves them as
                    // they are.
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            previewItemView.playVideo()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            previewItemView.pauseVideo()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private class LocationSettingsCallback(val fragment: FateContentListFragment) :
        DialogCallbacks.OkCancelListener {

        override fun onOk() {
            // startActivity throws ActivityNotFoundException if no activity handles the settings
            // intent, so the failure is logged instead of crashing.
            try {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(intent)
            } catch (e: Exception) {
                Logger.error(fragment.TAG+"#[宿主]", "open location settings error: " + e.message)
            }
        }

        /**
         * Cancelling leaves the location tips shown by onNotLocationEnable in place.
         */
        override fun onCancel() {
        }
    }

    companion object {
        /**
         * Bundle key for the serialized HomePage read by homePageType.
         */
        private const val HOME_PAGE_TYPE = "homePageType"

        /**
         * The type must be set here, before TAG or initData read it; both depend on it. It is kept
         * in the arguments Bundle so it is restored when the system recreates the fragment.
         */
        fun getInstance(homePageType: HomePage): FateContentListFragment {
            val fragment = FateContentListFragment()
            fragment.arguments = Bundle().apply { putSerializable(HOME_PAGE_TYPE, homePageType) }
            return fragment
        }
    }
}
