/*
 * Sends one fire-and-forget GET report per result code to the update server. reportCode builds the
 * query from UpdateManager's ids and from the pending update saved in UpdatePref. When no pending
 * update is stored, targetVersion goes out empty and ruleId as 0. The named report methods only
 * pick the code.
 */
package com.duowan.appupdatelib.utils

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.logs.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Result codes sent to the update server's report address: 0 upgraded, 8 download clicked,
 * 9 postponed, 10 dialog shown, 500/503/504/505/506 download errors, 507 install failed.
 */
object ResultReport {
    private const val TAG = "ResultReport"

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    fun onUpgraded(manager: UpdateManager) {
        reportCode(0)
    }

    fun reportCode(code: Int) {
        // If HttpUrl cannot parse the address, the report is dropped silently and nothing is
        // logged.
        val url = HttpUrl.parse(UriProvider.getReportUrl(UpdateManager.appId)) ?: return
        val pref = UpdatePref.instance()
        val request = Request.Builder().url(url.newBuilder()
            .addQueryParameter("code", code.toString())
            .addQueryParameter("ruleId", pref.ruleIdValue().toString())
            .addQueryParameter("sourceVersion", UpdateManager.sourceVersion)
            .addQueryParameter("targetVersion", pref.targetVer())
            .addQueryParameter("uid", UpdateManager.uid)
            .addQueryParameter("hdid", UpdateManager.hdid)
            .build()).build()
        // The call is enqueued on OkHttp's own threads, so callers are not blocked; a failure is
        // only logged and the report is not sent again.
        HttpClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.warn(TAG, "report $code fail: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is not read, but the response must still be closed to release its
                // connection.
                response.close()
            }
        })
    }

    fun reportDownloadClick() = reportCode(8)
    fun reportCancelClick() = reportCode(9)
    fun reportDialogShow() = reportCode(10)
    fun reportInstallFailed() = reportCode(507)
}
