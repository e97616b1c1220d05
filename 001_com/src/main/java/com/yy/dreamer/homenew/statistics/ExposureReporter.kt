package com.yy.dreamer.homenew.statistics

import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import com.yy.core.home.bean.RecommendItem
import com.yy.mobile.dreamer.statistic.HiidoReporter
import entity.ChannelGameEntity
import entity.RecommendEntity
import homeentity.RecommendEntity2
import homepage.HomePage

/**
 * Reports a home card as shown when it is opened, so a clicked room always counts as exposed
 * (the list's own tracker reports only while reporting is on). Key "business_position_sid_ssid_uid".
 */
object ExposureReporter {

    @JvmStatic
    fun reportExposure(pageType: HomePage, tabId: Int, item: Any) {
        val (room, position) = when (item) {
            is RecommendEntity2 -> item.recommendItem to item.position
            is ChannelGameEntity -> item.item to item.position
            is RecommendEntity -> item.item to item.position
            else -> return
        }
        HiidoReporter.reportEvent(
            HiidoStatKeys.EVENT_ID_HOME_PAGE_EXPOSURE_CLICK,
            HiidoStatKeys.LABEL_RECOMMEND_ROOM_ITEM_SHOW,
            mapOf(
                "exp_list" to expList(room, position),
                "home_tab_id" to pageType.homeTabId,
                "wtfall_tab_id" to "$tabId"
            )
        )
    }

    private fun expList(room: RecommendItem, position: Int) =
        "${room.business}_${position}_${room.sid}_${room.ssid}_${room.uid}"
}
