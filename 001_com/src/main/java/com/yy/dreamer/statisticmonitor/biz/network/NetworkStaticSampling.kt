/*
 * Holds one network request measurement: request kind, name, cost time, error code and message,
 * and data length, plus the user id. setInfo copies its arguments, takes uuid from
 * StatisticMonitorManager and returns the same object for chaining. getMonitorType tags the sample
 * as NETWORK.
 */
package com.yy.dreamer.statisticmonitor.biz.network

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.yy.dreamer.statisticmonitor.StatisticMonitorManager
import com.yy.dreamer.statisticmonitor.StatisticMonitorType
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling

@Keep
class NetworkStaticSampling : AbsStatisticBaseSampling() {

    companion object {
        /**
         * setInfo stores errorcode exactly as given, with no check against these constants.
         */
        const val CODE_TIME_OUT = 301 // 请求超时
        const val CODE_DECODE_ERROR = 302 // 响应解码错误

        const val TYPE_HTTP = 1
        const val TYPE_YYP = 2

        const val TYPE_PB = 3
    }


    /**
     * 用户唯一id
     */
    @Expose
    var uuid: String? = ""

    @Expose
    var type = 0

    @Expose
    var reqname: String? = ""

    @Expose
    var costtime: Long = 0L

    /**
     * 业务错误码
     */
    @Expose
    var errorcode = 0

    @Expose
    var errormsg: String? = ""

    @Expose
    var datalen: Long = 0

    override fun getActionName(): String {
        return "NetworkStaticSampling"
    }

    override fun getMonitorType(): StatisticMonitorType {
        return StatisticMonitorType.NETWORK
    }

    fun setInfo(
        type: Int,
        reqname: String?,
        costtime: Long,
        errorcode: Int,
        errormsg: String?,
        datalen: Long
    ): NetworkStaticSampling {
        // uuid is read from the manager on each setInfo call rather than passed in by the caller.
        this.uuid = StatisticMonitorManager.getUuid()
        this.type = type
        this.reqname = reqname
        this.costtime = costtime
        this.errorcode = errorcode
        this.errormsg = errormsg
        this.datalen = datalen
        return this
    }


}
