/*
 * Reports login samples under the module name LoginBiz. Before serializing, addData stamps a
 * LoginSampling with the host's current network type, converted by LoginSampling.netTypeTransform.
 * It then serializes and logs any sample it receives, but passes JSON to report only for a
 * LoginSampling, together with that sample's code and msg.
 */
package com.yy.dreamer.statisticmonitor.biz.login

import com.yy.dreamer.statisticmonitor.StatisticMonitorManager
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class LoginDataPool : AbsStatisticDataPool() {

    companion object{
        const val TAG = "LoginDataPool"
    }

    override fun addData(samplingData: AbsStatisticBaseSampling) {
        if (samplingData is LoginSampling){
            // Set before toJson runs, so the serialized JSON already carries the converted network
            // type.
            val networkType = LoginSampling.netTypeTransform(StatisticMonitorManager.hostDelegate.networkType)
            samplingData.networkType = networkType
        }

        try {
            val json: String = mGsonBuilder.create().toJson(samplingData)
            YLog.info(TAG, "addData-->${samplingData.getActionName()} : $json")
            // 仅上报登录采样数据，并附带其错误码与信息
            if (samplingData is LoginSampling){
                YLog.info(TAG, "code =${samplingData.code}  msg=${samplingData.msg}")
                report(json, samplingData.code, samplingData.msg)
            }
        } catch (e: Exception) {
            YLog.debug(TAG, "addData exception-->$e")
        }
    }

    override fun moduleName(): String {
        return "LoginBiz"
    }


}
