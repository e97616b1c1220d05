package com.yy.mobile.dreamer.statistic

import com.yy.dreamer.utils.UserUtils
import com.yy.hiidostatis.api.HiidoSDK

/**
 * Reports a statistics event (event id + label, optional string properties) to the Hiido SDK
 * for the signed-in user. The four names are the forms the pages call it by.
 */
object HiidoReporter {

    @JvmStatic
    @JvmOverloads
    fun report(eventId: String, label: String, params: Map<String, String?>? = null) {
        HiidoSDK.instance().reportTimesEvent(UserUtils.getUid(), eventId, label, params ?: emptyMap<String, String?>())
    }

    @JvmStatic
    @JvmOverloads
    fun reportEvent(eventId: String, label: String, params: Map<String, String?>? = null) = report(eventId, label, params)

    @JvmStatic
    @JvmOverloads
    fun reportHiidoStat(eventId: String, label: String, params: Map<String, String?>? = null) = report(eventId, label, params)

    @JvmStatic
    fun reportWithProperty(eventId: String, label: String, params: Map<String, String?>?) = report(eventId, label, params)
}
