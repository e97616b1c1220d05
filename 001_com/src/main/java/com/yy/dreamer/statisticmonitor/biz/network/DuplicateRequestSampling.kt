/*
 * Holds one duplicate-request record whose fields are marked with Expose for Gson. setInfo fills
 * every field in one call, stamping the user id from StatisticMonitorManager and the current
 * wall-clock time. It returns the same object, so creating and filling a sample can be chained.
 * getMonitorType tags the record as DUPLICATE_REQUEST.
 */
package com.yy.dreamer.statisticmonitor.biz.network

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.yy.dreamer.statisticmonitor.StatisticMonitorManager
import com.yy.dreamer.statisticmonitor.StatisticMonitorType
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling

@Keep
class DuplicateRequestSampling : AbsStatisticBaseSampling() {

    companion object {
        // 三种请求类型
        const val TYPE_HTTP = 1
        const val TYPE_YYP = 2

        const val TYPE_PB = 3
    }


    /**
     * 用户唯一id
     */
    @Expose
    var uuid: String? = ""

    /**
     * Request kind: the companion constants give 1, 2 and 3, and the value stays 0 until setInfo
     * stores one.
     */
    @Expose
    var type = 0

    @Expose
    var reqname: String? = ""

    /**
     * sessionid
     */
    @Expose
    var sid: Long = 0

    @Expose
    var ssid: Long = 0

    @Expose
    var tpl: String? = ""

    /**
     * 房间类型标签
     */
    @Expose
    var roomClassTag: String? = ""

    /**
     * 子房间类型标签
     */
    @Expose
    var subRoomClassTag: String? = ""

    /**
     * 游戏类型
     */
    @Expose
    var gameType: String? = ""

    /**
     * 发起请求的时间
     */
    @Expose
    var currentTime: Long = 0L

    override fun getActionName(): String {
        return "DuplicateRequestSampling"
    }

    override fun getMonitorType(): StatisticMonitorType {
        return StatisticMonitorType.DUPLICATE_REQUEST
    }

    fun setInfo(
        type: Int,
        reqname: String?,
        sid: Long, ssid: Long, tpl: String?,
        roomClassTag: String?, subRoomClassTag: String?, gameType: String?
    ): DuplicateRequestSampling {
        // uuid and currentTime come from the manager and the clock, not from the arguments, so
        // each setInfo call refreshes both.
        this.uuid = StatisticMonitorManager.getUuid()
        this.currentTime = System.currentTimeMillis()
        this.type = type
        this.reqname = reqname

        this.sid = sid
        this.ssid = ssid
        this.tpl = tpl

        this.roomClassTag = roomClassTag
        this.subRoomClassTag = subRoomClassTag
        this.gameType = gameType
        return this
    }


}
