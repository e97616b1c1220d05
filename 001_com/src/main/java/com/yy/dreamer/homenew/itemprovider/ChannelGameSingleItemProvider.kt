/*
 * Binds recommended channel rooms into ChannelGameSingleView rows of a home list, records their
 * exposure and opens the room's channel when a row is clicked. convertItem stores the entity as
 * the row's tag, registers the view in a position-keyed weak map and hands the entity to the
 * exposure tracker; onViewDetachedFromWindow reads that tag back to drop the room from the tracker
 * and clears the view's map entries. The tracker's callback sends a show event only while
 * canReport returns true. pauseAll and resumeAll reach the bound rows through the weak map.
 */
package com.yy.dreamer.homenew.itemprovider

import android.util.SparseArray
import android.view.View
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
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.widget.ChannelGameSingleView
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import entity.RecommendEntity
import homepage.HomePage
import homepage.HomePageHelper
import homepage.ItemTypes
import home.recommend.RecommendServiceProvider
import service.ServiceLocator
import java.lang.ref.WeakReference

/**
 * canReport is checked each time the tracker fires, so turning it off later silences reports for
 * items that were already tracked.
 */
class ChannelGameSingleItemProvider(
        private val pageType: HomePage,
        private val tabId: Int,
        private val canReport: () -> Boolean
) : BaseItemProvider<Any>(), Reportable {
    companion object {
        private const val TAG = "ChannelGameItemProvider"
    }

    /**
     * Keys are the adapter position at bind time, and weak references keep views that are no
     * longer used from being held here; entries whose view has been collected are skipped by
     * pauseAll and resumeAll.
     */
    private val mViews by lazy {
        SparseArray<WeakReference<ChannelGameSingleView>>()
    }

    override val itemViewType: Int
        get() = ItemTypes.Home.ChannelGameSingle.type

    override val layoutId: Int
        get() = R.layout.item_channel_game_single

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder.itemView.tag as? RecommendEntity)?.item?.let { room ->
            statisticsHolder.remove(room.identifyId)
        }
        // Views are keyed by adapter position, which may have shifted since bind, so detaching
        // removes every entry that refers to this holder's view.
        for (i in mViews.size() - 1 downTo 0) {
            // Walking indices from the end keeps removeAt from shifting entries that have not been
            // checked yet.
            if (mViews.valueAt(i)?.get() === holder.itemView) mViews.removeAt(i)
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Any item that is not a MultiItemEntity makes this cast throw a ClassCastException.
        convertItem(holder, item as MultiItemEntity)
    }

    fun clearReportSet() {
        clearReport()
    }

    fun convertItem(helper: BaseViewHolder, item: MultiItemEntity) {
        val itemView: View = helper.itemView
        helper.itemView.contentDescription = "home_tab_list_item_${helper.adapterPosition}"
        // The tag is set before the type check, so a detach can still find an entity bound to a
        // row of the wrong view type.
        helper.itemView.tag = item
        if (itemView is ChannelGameSingleView && item is RecommendEntity) {
            // A later bind at the same position replaces the earlier view reference.
            mViews.put(helper.adapterPosition, WeakReference(itemView))
            item.apply {
                val room = this.item
                itemView.setData(room)
                // The room is tracked under its identifyId, the same key onViewDetachedFromWindow
                // uses to remove it.
                statisticsHolder.trackItem(room.identifyId, this)
                itemView.setOnClickListener {
                    // Clicks that ClickUtil flags as too fast within the 500 ms window are
                    // ignored.
                    if (!ClickUtil.isFastClick(500L)) {
                        val activity = GlobleActivityManager.lifeCallback.currentActivity
                        // With no current activity, the click does nothing.
                        if (activity != null) {
                            if (!PhoneInfoUtil.isNetworkAvailable(activity)) {
                                // Without a network connection, only a toast is shown and no
                                // channel is opened.
                                NetWorkTips.checkNetToast()
                            } else {
                                // The start time is logged here and the elapsed time is logged
                                // inside the launch callback, which together show how long the
                                // plugin launch took.
                                val startTime = System.currentTimeMillis()
                                MLog.debug("$TAG#[宿主]", "joinchannelclick $startTime")
                                // Everything below runs only in the callback, after the Channel
                                // plugin launch finishes.
                                PluginLauncher.launch(DreamerPlugin.Channel, activity) {
                                    MLog.debug("$TAG#[宿主]", "joinchannelclick ${System.currentTimeMillis() - startTime}")
                                    // The recommend mode flag is true for ChannelTab and GameTab
                                    // pages and false for all others.
                                    val recommendService = ServiceLocator.get(RecommendServiceProvider::class.java).getInstance(
                                            HomePageHelper.getRecommendMode(pageType == HomePage.ChannelTab || pageType == HomePage.GameTab)
                                    )
                                    ExposureReporter.reportExposure(pageType, tabId, item)
                                    recommendService.reportMatrixEvent(room)
                                    // For example, tabId 5 gives "36-5".
                                    val sourceType = "36-${tabId}"
                                    // A null templateId is sent as an empty string.
                                    val assess = room.templateId?.toString() ?: ""
                                    val channelArgs =
                                            HomeTabChannelConstant.homeTabChannelArgs(HomePage.channelType(pageType), tabId)
                                    val channelExtra = recommendService.getRecommendExtInfoByTabIdAndSidAndSSid(
                                                    room.sid,
                                                    room.ssid,
                                                    tabId
                                            )
                                    // The bundle may be null; then both extras are skipped and
                                    // null is passed to toChannel.
                                    val intent = recommendService.appendExtraArgsWithBundle(channelExtra, room, channelArgs)
                                    intent?.putString("channel_biz", BizParams.getChannelEnterSource().fromHome())
                                    // A null gameType is sent as -1.
                                    intent?.putInt("gameType", room.gameType ?: -1)
                                    ServiceLocator.get(DreamerNavigationUtilApi::class.java).toChannel(
                                            context,
                                            room.sid,
                                            room.ssid,
                                            assess,
                                            intent,
                                            sourceType
                                    )

                                    // The click event carries the room's ids, this entity's
                                    // position and both tab ids.
                                    HiidoReporter.reportEvent(
                                            HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                                            HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_CLICK,
                                            mapOf(
                                                    "aid" to "${room.uid}",
                                                    "sid" to "${room.sid}",
                                                    "ssid" to "${room.ssid}",
                                                    "rcmd_prod_id" to "${room.business}",
                                                    "home_tab_id" to pageType.homeTabId,
                                                    "rcmd_pstn_id" to "${this.position}",
                                                    "wtfall_tab_id" to "${tabId}"
                                            )
                                    )
                                }

                            }
                        }
                    }
                }
            }
        } else {
            // Rows of the wrong view or item type are only logged and get no data, click handler
            // or tracking.
            MLog.error("$TAG#[宿主]", "error type: $itemView, $item")
        }
    }

    override fun clearReport() {
        statisticsHolder.clear()
    }

    override fun release() {
        statisticsHolder.release()
    }

    /**
     * Data that is not a RecommendEntity is ignored.
     */
    override fun tryToReport(data: Any) {
        (data as? RecommendEntity)?.run {
            // Uses the same identifyId key as convertItem, so a room that is already tracked is
            // not registered under a second key.
            statisticsHolder.trackItem(item.identifyId, this)
        }
    }


    // Exposure key: business_position_sid_ssid_uid
    private val statisticsHolder = ExposureTracker<RecommendEntity> {
        // The check happens when the tracker fires, not when the item is tracked.
        if (canReport()) {
            StringBuilder().apply {
                // For example, business 2, position 3, sid 100, ssid 200 and uid 9 give
                // "2_3_100_200_9".
                this.append("${it.item.business}")
                        .append("_")
                        .append("${it.position}")
                        .append("_")
                        .append("${it.item.sid}")
                        .append("_")
                        .append("${it.item.ssid}")
                        .append("_")
                        .append("${it.item.uid}")
            }.also { preUniqueId ->
                HiidoReporter.reportEvent(
                        HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                        HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_SHOW,
                        mapOf(
                                "exp_list" to preUniqueId.toString(),
                                "home_tab_id" to pageType.homeTabId,
                                "wtfall_tab_id" to "${tabId}"
                        )
                )
            }
        }
    }

    /**
     * Returns the live map rather than a copy, so callers that change it change this provider's
     * state.
     */
    fun getViews(): SparseArray<WeakReference<ChannelGameSingleView>> {
        return mViews
    }

    fun getPageType(): HomePage {
        return pageType
    }

    fun getTabId(): Int {
        return tabId
    }

    fun pauseAll() {
        // Looks each view up by key instead of by index, and views that have been collected are
        // skipped through the null-safe calls.
        for (i in 0 until mViews.size()) {
            val key = mViews.keyAt(i)
            mViews.get(key)?.get()?.pause()
        }
    }

    fun resumeAll() {
        // Mirrors pauseAll, calling resume on every bound view that is still reachable.
        for (i in 0 until mViews.size()) {
            val key = mViews.keyAt(i)
            mViews.get(key)?.get()?.resume()
        }
    }

}
