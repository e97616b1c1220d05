/*
 * Single call that reports the app was launched from a web URL.
 */
package com.yy.dreamer.wra

interface IReportAppLaunchFromWebApi {
    fun reportAppLaunchFromWeb(url: String)
}
