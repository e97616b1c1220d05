/*
 * Handles home-page startup timing samples. addData accepts only a HomePageDisplaySampling whose
 * three timestamps are all positive: it prints the intervals between them locally, then serializes
 * the sample and reports it. Any other sampling type is ignored. After every
 * HomePageDisplaySampling, valid or not, the instance that StatisticMonitorService.get returns for
 * that class is reset.
 */
package com.yy.dreamer.statisticmonitor.biz.homepage

import com.yy.dreamer.statisticmonitor.StatisticMonitorService
import com.yy.dreamer.statisticmonitor.base.AbsStatisticBaseSampling
import com.yy.dreamer.statisticmonitor.base.AbsStatisticDataPool
import com.yy.dreamer.statisticmonitor.log.YLog

class HomePageDisplayDataPool: AbsStatisticDataPool() {

    private val TAG: String = "HomePageDisplayDataPool"

    /**
     * 打印信息
     * App冷启动 --> 首页创建 (time)
     * 首页创建 --> 首页数据展示 (time)
     * App冷启动 --> 首页数据展示 (time)
     */
    private fun  printLocal(startTime: Long, createdTime: Long, completeTime: Long) {
        YLog.debug(TAG, "====================首页启动加载 START====================")
        YLog.debug(TAG, "冷启动:$startTime, 首页创建:$createdTime, 首页展示:$completeTime")
        YLog.debug(TAG, "App冷启动---->首页容器创建:${getCost(startTime, createdTime)}")
        YLog.debug(TAG, "数据渲染(容器创建->列表展示):${getCost(createdTime, completeTime)}")
        YLog.debug(TAG, "App冷启动---->首页列表展示:${getCost(startTime, completeTime)}")
        YLog.debug(TAG, "====================首页启动加载  END ====================")
    }


    /**
     * Formats the gap in milliseconds, so start 1000 and end 1800 give "cost:800ms". A zero or
     * negative timestamp on either side returns the fixed error text instead. The difference
     * itself is not checked, so an end earlier than its start prints a negative cost.
     */
    private fun getCost(startTime: Long, endTime: Long): String {
        if (startTime <= 0 || endTime <= 0) {
            return "数据异常"
        } else {
            return "cost:" + (endTime - startTime) + "ms"
        }
    }


    override fun moduleName(): String {
        return "HomePageDisplay"
    }

    override fun addData(data: AbsStatisticBaseSampling) {
        if (data is HomePageDisplaySampling) {
            // A zero or negative value in any of the three timestamps skips both the local
            // printout and the report.
            if (data.startUpTime > 0 && data.createTime > 0 && data.completeTime > 0) {
                printLocal(data.startUpTime, data.createTime, data.completeTime)
                try {
                    val dataJson = mGsonBuilder.create().toJson(data)
                    YLog.debug(TAG, "addData-->" + data.getActionName() + " : " + dataJson)
                    // An empty JSON string is logged and not reported.
                    if (dataJson.length > 0) {
                        YLog.debug(TAG, "doReportLogic success")
                        report(dataJson)
                    } else {
                        YLog.debug(TAG, "invalidate data ignore this one !")
                    }
                } catch (e: Exception) {
                    YLog.debug(TAG, "addData exception-->" + e.toString())
                }
            } else {
                YLog.debug(TAG, "invalidate data ignore this one !")
            }
            //每次数据添加完重置数据
            StatisticMonitorService.get(HomePageDisplaySampling::class.java).reset()
        }
    }
}
