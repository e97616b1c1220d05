/*
 * Host reporter that takes timed events with tag maps and supplies device, network, session and
 * extra tag values.
 */
package com.yy.booster.httz.interfaces

interface IYocksReport {
    fun onReport(time: Long,
                 event: ReportEvent,
                 tags: Map<String, String>)

    fun getNetworkType(): String
    fun getDeviceId(): String
    fun getExtraTags(): List<String>
    fun getSessionId(): String
}
