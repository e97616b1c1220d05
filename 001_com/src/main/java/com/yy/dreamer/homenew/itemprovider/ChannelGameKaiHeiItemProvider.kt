/*
 * Binds channel game entries of a home page list into ChannelGameKaiHeiView rows, tracks their
 * exposure and opens the channel on click. convert stores the entity in the row tag, binds the
 * view and registers the entity with an exposure tracker keyed by identifyId.
 * onViewDetachedFromWindow reads that tag back to untrack the entry. The tracker's callback sends
 * an exposure event only while canReport() returns true, and clearReport, release and tryToReport
 * pass through to the same tracker. A click checks throttling, the current activity and the
 * network, then runs a plugin task that reports the click and navigates to the channel with a
 * bundle of recommend arguments.
 */
package com.yy.dreamer.homenew.itemprovider

import service.ServiceLocator
import homepage.HomePage
import homepage.ItemTypes
import entity.ChannelGameEntity
import android.graphics.Typeface
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.core.home.HomeTabChannelConstant
import com.yy.dreamer.R
import com.yy.dreamer.homenew.NetWorkTips
import com.yy.dreamer.homenew.statistics.ExposureTracker
import com.yy.dreamer.homenew.statistics.Reportable
import com.yy.dreamer.plugin.HomePluginManager
import com.yy.mobile.dreamer.baseapi.common.BizParams
import com.yy.mobile.dreamer.statistic.HiidoReporter
import com.yy.mobile.util.ClickUtil
import com.yy.mobile.util.PhoneInfoUtil
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.coreapi.DreamerNavigationUtilApi
import com.yy.peiwan.util.GlobleActivityManager
import com.yy.peiwan.widget.ChannelGameKaiHeiView
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import home.recommend.RecommendServiceProvider

/**
 * pageType and tabId label every exposure and click event, while canReport gates only the exposure
 * reports.
 */
class ChannelGameKaiHeiItemProvider(
    val pageType: HomePage,
    val tabId: Int,
    private val canReport: () -> Boolean
) : BaseItemProvider<MultiItemEntity>(), Reportable {
            companion object {
                private const val TAG = "ChannelGameItemProvider"
            }

            override val itemViewType: Int
                get() = ItemTypes.Home.ChannelKaiHei.type

            override val layoutId: Int
                get() = R.layout.w_ow__

            override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val position = holder.adapterPosition
                // The tag was set in convert before the type check, so a row bound with a
                // non-ChannelGameEntity item gives null here and nothing is untracked.
                val item = holder.itemView.tag as? ChannelGameEntity
                item?.item?.let { recommendItem ->
                    statisticsHolder.untrack(recommendItem.identifyId)
                }
            }

            fun clearReportSet() {
                clearReport()
            }

            /**
             * The callback receives a tracked entity; exp joins business, position, sid, ssid and
             * uid with underscores, e.g. business 2, position 5, sid 100, ssid 200 and uid 7 give
             * "2_5_100_200_7".
             */
            private val statisticsHolder = ExposureTracker<ChannelGameEntity> { item ->
                if (canReport()) {
                    val exp = "${item.item.business}_${item.position}_${item.item.sid}_${item.item.ssid}_${item.item.uid}"
                    HiidoReporter.report(
                        HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                        HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_SHOW,
                        mapOf(
                            "exp_list" to exp,
                            "home_tab_id" to when (pageType) {
                                // Recommend maps to "1", Follow to "2", Channel to its own
                                // homeTabId and any other page to "3"; the click report below uses
                                // the same mapping.
                                HomePage.Recommend -> "1"
                                HomePage.Follow -> "2"
                                HomePage.Channel -> pageType.homeTabId
                                else -> "3"
                            },
                            "wtfall_tab_id" to tabId.toString()
                        )
                    )
                }
            }

            override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
                val view = helper.itemView
                // The content description carries the adapter position, so it is refreshed each
                // time the row is rebound.
                view.contentDescription = "home_tab_list_item_${helper.adapterPosition}"
                // The tag is set before the type check so onViewDetachedFromWindow can find the
                // entity to untrack.
                view.tag = item
                // Both the view and the item must match; otherwise the mismatch is logged and the
                // row is left unbound, untracked and without a click listener.
                if (view !is ChannelGameKaiHeiView || item !is ChannelGameEntity) {
                    Logger.error("$TAG#[宿主]", "error type: $view, $item")
                    return
                }
                val recommendItem = item.item
                view.bind(recommendItem, item.position)
                // Set after bind so numberTv ends up with the default typeface on every bind.
                view.numberTv?.typeface = Typeface.DEFAULT
                if (item.position <= 3) {
                } else {
                }
                // Keyed by identifyId, the same key used to untrack on detach and to track in
                // tryToReport.
                statisticsHolder.track(recommendItem.identifyId, item)
                view.setOnClickListener {
                    // Clicks that ClickUtil.isFastClick flags within its 500 ms window are
                    // dropped.
                    if (!ClickUtil.isFastClick(500)) {
                        val activity = GlobleActivityManager.lifeCallback.currentActivity
                        // 需要联网判断
                        if (activity != null) {
                            if (!PhoneInfoUtil.isNetworkAvailable(activity)) {
                                NetWorkTips.checkNetToast()
                            } else {
                                Logger.info("$TAG#[宿主]", "joinchannel click " + System.currentTimeMillis())
                                // 记录点击
                                HomePluginManager.runPluginTask({
                                    // Everything below runs inside the plugin task, so the matrix
                                    // event, the navigation and the click report happen only when
                                    // that task executes.
                                    HomePluginManager.execute {
                                        ServiceLocator.get(RecommendServiceProvider::class.java)
                                            .reportMatrixEvent(recommendItem)
                                        // For tabId 4 this gives "36-4".
                                        val extraData = "36-$tabId"
                                        // A null templateId becomes an empty string.
                                        val templateId = recommendItem.templateId?.toString() ?: ""
                                        val channelArgs = HomeTabChannelConstant.homeTabChannelArgs(
                                            HomePage.channelType(pageType),
                                            tabId
                                        )
                                        // Extra info is looked up by sid, ssid and tabId, then
                                        // merged with channelArgs and the item into the bundle.
                                        val extInfo = ServiceLocator.get(RecommendServiceProvider::class.java)
                                            .getRecommendExtInfoByTabIdAndSidAndSSid(recommendItem.sid,recommendItem.ssid, tabId)
                                        val bundle = ServiceLocator.get(RecommendServiceProvider::class.java)
                                            .appendExtraArgsWithBundle(extInfo, recommendItem, channelArgs)
                                        // The bundle may be null; then channel_biz and gameType
                                        // are not added, but toChannel is still called with the
                                        // null bundle.
                                        bundle?.putString(
                                            "channel_biz",
                                            BizParams.getInstance().fromHome()
                                        )
                                        // A missing gameType is stored as -1.
                                        bundle?.putInt(
                                            "gameType",
                                            recommendItem.gameType ?: -1
                                        )
                                        // context here is the provider's own context from
                                        // BaseItemProvider, not the current activity checked
                                        // above.
                                        ServiceLocator.get(DreamerNavigationUtilApi::class.java)
                                            .toChannel(
                                                context,
                                                recommendItem.sid,
                                                recommendItem.ssid,
                                                templateId,
                                                bundle,
                                                extraData
                                            )
                                        // The click report is sent after toChannel, and unlike the
                                        // exposure report it is not gated by canReport.
                                        HiidoReporter.report(
                                            HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
                                            HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_CLICK,
                                            mapOf(
                                                "aid" to recommendItem.uid.toString(),
                                                "sid" to recommendItem.sid.toString(),
                                                "ssid" to recommendItem.ssid.toString(),
                                                "rcmd_prod_id" to recommendItem.business.toString(),
                                                "home_tab_id" to when (pageType) {
                                                    HomePage.Recommend -> "1"
                                                    HomePage.Follow -> "2"
                                                    HomePage.Channel -> pageType.homeTabId
                                                    else -> "3"
                                                },
                                                "rcmd_pstn_id" to (item.position).toString(),
                                                "wtfall_tab_id" to tabId.toString(),
                                            )
                                        )
                                    }
                                }, true)
                            }
                        }
                    }
                }
            }

            fun pause() {
            }

            fun resume() {
            }

            /**
             * Clears the tracker's state; clearReportSet simply calls this.
             */
            override fun clearReport() {
                statisticsHolder.clear()
            }

            override fun release() {
                statisticsHolder.release()
            }

            /**
             * Data that is not a ChannelGameEntity is ignored; otherwise the entity is tracked
             * exactly as in convert.
             */
            override fun tryToReport(data: Any) {
                val predItem = data as? ChannelGameEntity ?: return
                statisticsHolder.track(predItem.item.identifyId, predItem)
            }
        }
