package com.cyvonor.feedback

import com.cyvonor.feedback.impl.IFeedBackHttp
import com.yy.mobile.http.BaseNetwork
import okhttp3.HttpUrl
import okhttp3.Request
import org.json.JSONObject
import tv.athena.klog.api.KLog

/**
 * Asks the feedback service (config.connectServiceHost, a host or a base URL) on the app's OkHttp client for the
 * report task of a uid: GET https://host/feedback/reportTask?appId&uid&hdid, answer
 * {"code":0,"data":{"taskId":N}}.
 */
class FeedBackHttpImpl : IFeedBackHttp {
    override fun getReportTask(config: FeedBackConfig, uid: Long): Long {
        val host = config.connectServiceHost ?: return 0
        val url = HttpUrl.parse((if ("://" in host) host else "https://$host") + "/feedback/reportTask") ?: return 0
        val request = Request.Builder().url(url.newBuilder().addQueryParameter("appId", config.appId)
            .addQueryParameter("uid", uid.toString()).addQueryParameter("hdid", config.hdid).build()).build()
        return try {
            BaseNetwork.getOkHttpClient().newCall(request).execute().use { response ->
                val json = JSONObject(response.body()?.string() ?: "")
                if (json.optInt("code", -1) == 0) json.optJSONObject("data")?.optLong("taskId") ?: 0 else 0
            }
        } catch (e: Exception) {
            KLog.e(TAG_Feed, "getReportTask error", e)
            0
        }
    }
}
