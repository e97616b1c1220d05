/*
 * An OkHttp interceptor that times a random share of requests and reports each sampled call's URL,
 * duration, status code, error message and response Content-Length to the network sampling
 * statistics service. intercept first checks whether sampling is on, then draws a number from 1 to
 * 100 and compares it with the configured frequency. Only sampled calls get start and end times in
 * a RequestStatsTag, and reportStats subtracts them to get the duration. A failed call is reported
 * before its exception is rethrown, so callers see the same failure as without this interceptor.
 */
package com.yy.dreamer.app

import com.baidu.yy.mobile.pandora.base.IgnoreLogInject
import com.yy.dreamer.statisticmonitor.StatisticMonitorService
import com.yy.dreamer.statisticmonitor.biz.network.NetworkStaticSampling
import java.util.Random
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@IgnoreLogInject
class SamplingReportInterceptor : Interceptor {
    private val reportTag = "SamplingReport"
    private val random = Random()

    private fun isSamplingEnabled(): Boolean {
        // When the config or its NetworkData section is missing, sampling counts as enabled.
        return StatisticMonitorService.getConfig()?.NetworkData?.enable ?: true
    }

    private fun reportStats(
        originRequest: Request,
        response: Response?,
        e: Exception?,
        statusCode: Int,
        tag: RequestStatsTag
    ) {
        val networkLogService = StatisticMonitorService.get(NetworkStaticSampling::class.java)
        // Duration is endTime minus startTime in milliseconds. A missing or non-numeric
        // Content-Length header is sent as -1.
        networkLogService.setInfo(
            1,
            originRequest.url().toString(),
            tag.endTime - tag.startTime,
            statusCode,
            e?.message ?: "None",
            response?.header("Content-Length")?.toLongOrNull() ?: -1L
        ).sendToDataPool()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        if (!isSamplingEnabled()) {
            return chain.proceed(originRequest)
        }

        // nextInt(100) yields 0..99, so randomNumber falls in 1..100. With frequency 5, the values
        // 1 through 5 report, about 5 of every 100 requests. The default of 1 samples about 1 in
        // 100, a frequency of 0 or less never reports, and 100 or more always reports.
        val randomNumber = random.nextInt(100) + 1
        val samplingFrequency = StatisticMonitorService.getConfig()?.NetworkData?.frequency ?: 1
        var needReport = false
        if (randomNumber <= samplingFrequency) {
            needReport = true
        }
        // The tag is created even for unsampled calls, but its times stay 0 and are never read.
        val tag = RequestStatsTag()
        if (needReport) {
            tag.startTime = System.currentTimeMillis()
        }

        val response: Response
        try {
            response = chain.proceed(originRequest)
        } catch (e: Throwable) {
            if (needReport) {
                tag.endTime = System.currentTimeMillis()
                // A failed call is reported with status -1 and the exception message. A Throwable
                // that is not an Exception is reported as "None". The original is rethrown in
                // every case.
                reportStats(originRequest, null, e as? Exception, -1, tag)
            }
            throw e
        }

        if (needReport) {
            tag.endTime = System.currentTimeMillis()
            // Only the status code and a header are read, so the response body is still unconsumed
            // when it is returned.
            reportStats(originRequest, response, null, response.code(), tag)
        }
        return response
    }

    /**
     * Both times are wall-clock milliseconds from System.currentTimeMillis.
     */
    data class RequestStatsTag(
        var startTime: Long = 0,
        var endTime: Long = 0,
    )
}
