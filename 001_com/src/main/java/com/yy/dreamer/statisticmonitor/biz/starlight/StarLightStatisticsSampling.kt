/*
 * A record of one star-light capture attempt, tagged with the STARLIGHT monitor type; callers fill
 * its @Expose fields and a pool such as StarLightStatisticsDataPool serializes it to JSON.
 */
package com.yy.dreamer.statisticmonitor.biz.starlight

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.yy.dreamer.statisticmonitor.StatisticMonitorType
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling

@Keep
class StarLightStatisticsSampling : AbsStatisticBaseSampling() {

    companion object {
        /**
         * Failure codes for errorcode, kept in the range 3001 to 3010 and apart from SUCCESS
         * (200).
         */
        const val ERROR_NOT_READY = 3001
        const val ERROR_SCREENSHOT = 3002
        const val ERROR_COMPOSE = 3003
        const val ERROR_TIMEOUT = 3004
        const val ERROR_CHANNEL_GONE = 3005
        const val ERROR_UPLOAD = 3006
        const val ERROR_CLOSE_SERVER = 3007
        const val ERROR_NETWORK = 3008
        const val ERROR_FILE = 3009
        const val ERROR_PUBLISH = 3010
        const val SUCCESS = 200
    }

    override fun getActionName(): String {
        return "StarLightStatisticsSampling"
    }

    /**
     * Assigns every record of this class to the STARLIGHT monitor type.
     */
    override fun getMonitorType(): StatisticMonitorType {
        return StatisticMonitorType.STARLIGHT
    }

    // 后台发配置的滑块id
    @Expose
    var sid: Long = 0

    @Expose
    var gameType: Long = 0

    // 投星光滑块的发送方ID
    @Expose
    var senduid: Long = 0

    // 是否补录制
    @Expose
    var isrepair: Int = 0

    // 触发类型
// 1 滑块直接开拍 2 精彩点评 3 一键成片
    @Expose
    var triggertype: Int = 0

    /**
     * Defaults to 200, the SUCCESS value, so a record with no error set reports success.
     */
    @Expose
    var errorcode = 200L

    @Expose
    var errormsg: String? = ""

    @Expose
    var seqid: String? = ""

    @Expose
    var giftname: String? = ""

    @Expose
    var recvuids: String? = ""

    /**
     * 布局tpl：0主播1个1闪屏，1主播4个2-5，2主播6个6-11，3主播9个12-20，4主播24个21-44
     */
    @Expose
    var tpl: Int = 0

    @Expose
    var multi: Int = 0


    @Expose
    var giftcount: Int = 0

    @Expose
    var usedtime:Long = 0

    @Expose
    var screenshot: String? = ""
    @Expose
    var giftid: Long = 0
    @Expose
    var cover: String? = ""
    /**
     * Starts at 1, unlike the other numeric fields, which start at 0.
     */
    @Expose
    var level = 1
}
