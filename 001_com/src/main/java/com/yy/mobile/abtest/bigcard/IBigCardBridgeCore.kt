/*
 * Big card contract keyed by an A/B test key: an enabled check, a URL, a data request taking a
 * type and a RequestParam, and an item update where the item may be null.
 */
package com.yy.mobile.abtest.bigcard

import com.yy.mobile.http.RequestParam
import com.garvato.core.live.livedata.HomeItemInfo
import com.garvato.core.live.livedata.HomeListInfo

interface IBigCardBridgeCore {

    fun isBigCardEnabled(abTestKey: String): Boolean

    fun getBigCardUrl(abTestKey: String): String

    fun requestBigCardData(abTestKey: String, type: Int, params: RequestParam)

    fun updateBigCardItem(bigCardItemInfo: HomeItemInfo?, homeListInfo: HomeListInfo)
}
