/*
 * Shows recommended rooms as big-picture channel cards in a home feed list. It reports each card's
 * exposure and, on click, launches the channel plugin and then navigates into the room. convert
 * puts the entity in the view tag, registers it with the exposure tracker by identifyId and keeps
 * a weak reference to the view by adapter position. Detaching a view undoes both. pauseViews and
 * resumeViews reach the bound views through that map, and the Reportable methods forward to the
 * tracker.
 */
package com.yy.dreamer.homenew.itemprovider

import android.util.SparseArray
import androidx.core.util.forEach
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.core.home.HomeTabChannelConstant
import com.yy.dreamer.R
import com.yy.dreamer.homenew.NetWorkTips
import com.yy.dreamer.homenew.statistics.ExposureReporter
import com.yy.dreamer.homenew.statistics.ExposureTracker
import com.yy.dreamer.homenew.statistics.Reportable
import com.yy.mobile.dreamer.baseapi.common.BizParams
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.plugin.PluginLauncher
import com.yy.mobile.plugin.manager.DreamerPlugin
import com.yy.mobile.util.ClickUtil
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.widget.ChannelGameBigPicView
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import homeentity.RecommendEntity2
import homepage.HomePage
import homepage.HomePageHelper
import homepage.ItemTypes
import service.ServiceLocator
import home.recommend.RecommendServiceProvider
import java.lang.ref.WeakReference

/**
 * canReport is checked inside the tracker callback when a report is about to fire, not when an
 * item is tracked. pageType and tabId go into every report and into the navigation arguments.
 */
class ChannelGameBigPicItemProvider(val pageType: HomePage, val tabId: Int, private val canReport: () -> Boolean) : BaseItemProvider<MultiItemEntity>(), Reportable {

    /**
     * Keys are adapter positions at bind time. The weak references mean that views the list drops
     * are not kept alive by this map.
     */
    val mViews: SparseArray<WeakReference<ChannelGameBigPicView>> by lazy {
        SparseArray<WeakReference<ChannelGameBigPicView>>()
    }

    // Reports room item exposure once per identify id
    private val statisticsHolder = ExposureTracker<RecommendEntity2> {
        if (canReport()) {
            // For example, business 1, position 3, sid 100, ssid 200 and uid 5 give
            // "1_3_100_200_5". Here position is the entity's own field, not the adapter position.
            val expList = with(it) {
               "${recommendItem.business}_${position}_${recommendItem.sid}_${recommendItem.ssid}_${recommendItem.uid}"
            }
            HiidoReporter.reportEvent(
                HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_SHOW,
                mapOf(
                    "exp_list" to expList,
                    "home_tab_id" to pageType.homeTabId,
                    "wtfall_tab_id" to "$tabId"
                )
            )
        }
    }

    override val itemViewType: Int
        get() = ItemTypes.Home.Channel.type

    override val layoutId: Int
        get() = R.layout.w_ow_9

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The tag is set in convert. A view with no tag, or a tag of another type, skips the
        // tracker removal and only has its map entries cleared.
        val item = holder.itemView.tag as? RecommendEntity2
        if (item != null) {
            item.recommendItem?.apply {
                // Removing the id lets the same room be tracked again when it is rebound.
                statisticsHolder.remove(identifyId)
            }
        }
        // The adapter position may have shifted since convert, so every entry that refers to this
        // holder's view is removed.
        for (i in mViews.size() - 1 downTo 0) {
            // Views are compared by identity. Walking from the end keeps removeAt from shifting
            // entries that have not been visited yet.
            if (mViews.valueAt(i)?.get() === holder.itemView) mViews.removeAt(i)
        }
    }

    /**
     * A public entry point that does the same as clearReport.
     */
    fun clearReportSet() {
        clearReport()
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val view  = helper.itemView
        val position = helper.adapterPosition
        view.contentDescription = "home_tab_list_item_$position"
        // The detach handler reads this tag to find which identifyId to untrack.
        view.tag = item
        // Any other view/item pair is only logged in the else branch, and no data or click handler
        // is bound.
        if (view is ChannelGameBigPicView && item is RecommendEntity2) {
            // A later bind at the same position replaces the earlier reference.
            mViews.put(position, WeakReference<ChannelGameBigPicView>(view))
            val recommendItem = item.recommendItem
            view.setData(recommendItem)
            statisticsHolder.track(recommendItem.identifyId, item)
            // The listener is set again on every bind, so it always captures the current item and
            // recommendItem.
            helper.itemView.setOnClickListener {
                // When ClickUtil.isFastClick(500) reports a fast click, the tap does nothing.
                if (!ClickUtil.isFastClick(500)) {
                    // The current activity, not the view, is used for the network check and the
                    // plugin launch. If it is null, the click does nothing.
                    val activity = GlobleActivityManager.lifeCallback.currentActivity
                    if (activity != null) {
                        if (!PhoneInfoUtil.isNetworkAvailable(activity)) {
                            NetWorkTips.checkNetToast()
                            return@setOnClickListener
                        }

                        // The callback logs the time elapsed since this timestamp, in
                        // milliseconds, once the channel plugin has launched.
                        val start = System.currentTimeMillis()
                        Logger.info("$TAG#[宿主]", "joinchannelclick $start")
                        PluginLauncher.launch(
                            DreamerPlugin.Channel,
                            activity
                        ) {
                            Logger.info("$TAG#[宿主]", "joinchannelclick ${System.currentTimeMillis() - start}")
                            // The recommend mode is chosen with true only for ChannelTab or
                            // GameTab pages.
                            val recommendService = ServiceLocator.getService(
                                RecommendServiceProvider::class.java
                            ).getInstance(
                                HomePageHelper.getRecommendMode(pageType == HomePage.ChannelTab || pageType == HomePage.GameTab)
                            )

                            // A click also sends an exposure report through ExposureReporter,
                            // separate from the tracker.
                            ExposureReporter.reportExposure(pageType, tabId, item)
                            recommendService.reportMatrixEvent(recommendItem)
                            val channelArgs =
                                HomeTabChannelConstant.homeTabChannelArgs(
                                    HomePage.TabMapper.toChannelType(pageType), tabId
                                )

                            // For example, tabId 7 gives "36-7".
                            val subSource = "36-${tabId}"
                            // A null templateId becomes an empty trace id.
                            val recommendTraceId = recommendItem.templateId?.toString() ?: ""

                            val extIfo = recommendService.getRecommendExtInfoByTabIdAndSidAndSSid(
                                recommendItem.sid,
                                recommendItem.ssid,
                                tabId
                            )
                            // This may be null. The safe calls then skip both puts, and toChannel
                            // receives a null bundle.
                            val extInfoWithBundle = recommendService.appendExtraArgsWithBundle(extIfo, recommendItem, channelArgs)
                            extInfoWithBundle?.putString("channel_biz", BizParams.getChannelEnterSource().fromHome())
                            // A missing gameType is sent as -1.
                            extInfoWithBundle?.putInt("gameType", recommendItem.gameType ?: -1)
                            // context here is the provider's context, not the activity used above.
                            ServiceLocator.getService(DreamerNavigationUtilApi::class.java).toChannel(
                                context, recommendItem.sid, recommendItem.ssid,
                                recommendTraceId, extInfoWithBundle, subSource
                            )

                            // The click report uses the entity's position and the same tab ids as
                            // the exposure report.
                            HiidoReporter.reportEvent(
                                HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                                HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_CLICK,
                                mapOf(
                                    "aid" to "${recommendItem.uid}",
                                    "sid" to "${recommendItem.sid}",
                                    "ssid" to "${recommendItem.ssid}",
                                    "rcmd_prod_id" to "${recommendItem.business}",
                                    "home_tab_id" to pageType.homeTabId,
                                    "rcmd_pstn_id" to "${item.position}",
                                    "wtfall_tab_id" to "$tabId"
                                )
                            )
                        }
                    }
                }
            }
        } else {
            // Only a log entry is written. The view keeps whatever it showed before.
            Logger.error("$TAG#[宿主]", "error type: $view, $item")
        }

    }

    /**
     * Views the list has already dropped return null from get() and are skipped.
     */
    fun pauseViews() {
        mViews.forEach { _, weak ->
            weak.get()?.apply {
                pause()
            }
        }
    }

    /**
     * Mirrors pauseViews, calling resume on every view that is still reachable.
     */
    fun resumeViews() {
        mViews.forEach { _, weak ->
            weak.get()?.apply {
                resume()
            }
        }
    }

    companion object {
        private const val TAG = "ChannelGameItemProvider"
    }

    /**
     * Clears the tracker's recorded state.
     */
    override fun clearReport() {
        statisticsHolder.clear()
    }

    /**
     * Releases the tracker.
     */
    override fun release() {
        statisticsHolder.release()
    }

    /**
     * Only RecommendEntity2 data is tracked. Any other type is ignored.
     */
    override fun tryToReport(data: Any) {
        when (data) {
            is RecommendEntity2 -> {
                statisticsHolder.track(data.recommendItem.identifyId, data)
            }
        }
    }
}
