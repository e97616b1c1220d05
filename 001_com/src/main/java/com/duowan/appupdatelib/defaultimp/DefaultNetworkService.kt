/*
 * Checks for app updates over HTTP and starts package downloads. request builds a query URL
 * through buildRequestUrl and sends it asynchronously with the shared OkHttp client. On both
 * failure and response it reports timing, resolved server IPs and the outcome to HiStat, then
 * hands the raw body or the error to the callback. download picks a BaseDownload subclass from
 * UpdateManager settings and keeps it in currentDownload, which cancel later reads.
 */
package com.duowan.appupdatelib.defaultimp

import android.text.TextUtils
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.RequestEntity
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.download.BaseDownload
import com.duowan.appupdatelib.download.CommonDownload
import com.duowan.appupdatelib.download.ContinueDownload
import com.duowan.appupdatelib.download.MultiDownload
import com.duowan.appupdatelib.hiido.HiStat
import com.duowan.appupdatelib.hiido.Stage
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.listener.INetWorkService
import com.duowan.appupdatelib.logs.Logger
import com.duowan.appupdatelib.utils.AesUtils
import com.duowan.appupdatelib.utils.CommonUtils
import com.yy.gslbsdk.HttpDnsService
import com.yy.hiidostatis.api.StatisContent
import java.io.IOException
import java.net.URI
import java.util.Calendar
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * 默认的网络请求类，实现了 INetWorkService 接口
 **/
class DefaultNetworkService : INetWorkService {
    /**
     * Downloader created by the latest download call; null until the first call, and replaced on
     * every call.
     */
    var currentDownload: BaseDownload? = null

    /**
     * More than one UpdateManager.threadNum gives a MultiDownload with that thread count, whatever
     * isCleanOldFiles says. Otherwise isCleanOldFiles picks ContinueDownload when true and
     * CommonDownload when false. For example, threadNum 3 gives a three-thread MultiDownload.
     */
    override fun download(updateEntity: UpdateEntity, callback: DownloadService.FileDownloadListenerWrapper) {
        if (UpdateManager.threadNum > 1) {
            currentDownload = MultiDownload(updateEntity, UpdateManager.threadNum, callback)
            currentDownload?.stopDownload()
        } else {
            if (UpdateManager.isCleanOldFiles) {
                currentDownload = ContinueDownload(updateEntity, callback)
                currentDownload?.stopDownload()
            } else {
                currentDownload = CommonDownload(updateEntity, callback)
                currentDownload?.stopDownload()
            }
        }
    }

    /**
     * Acts only on currentDownload, so before any download call this does nothing; the Int
     * progress is widened to Long.
     */
    override fun cancel() {
        currentDownload?.onProgress((currentDownload?.getProgress() ?: 0).toLong())
    }

    /**
     * The callbacks below run on OkHttp's callback thread; only onSuccess is posted to the main
     * thread, while onError is called directly on that thread.
     */
    override fun request(url: String, params: RequestEntity, callBack: INetWorkService.Callback) {
        val client = HttpClient.client
        val complexUrl = buildRequestUrl(url, params)
        val request = Request.Builder()
            .url(complexUrl)
            .build()
        // The log line calls buildRequestUrl again, which recomputes the timestamp and sign rather
        // than reusing complexUrl.
        Logger.info(TAG, StringBuilder().apply {
            append("checkForUpdate ")
            append(buildRequestUrl(url, params))
        }.toString())
        val call = client.newCall(request)
        // Start time for the duration reported as reqConsume in both callbacks.
        val requestTS = System.currentTimeMillis()
        call.enqueue(object : okhttp3.Callback {
            // Transport failure: reports state 0, stage 0 and the exception message, then passes
            // the same exception to onError.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    val duration: Long = System.currentTimeMillis() - requestTS
                    val content = StatisContent()
                    content.put(HiStat.reqConsume, duration)
                    // URI parsing and the DNS lookup may throw; the catch keeps a failed report
                    // from stopping onError. The IP list is joined with commas, so two IPs become
                    // one "a,b" string.
                    val uri = URI(url)
                    content.put(
                        HiStat.serverIp,
                        HttpDnsService.getService().getIpsByHostAsync(uri.host).mIps
                            .joinToString(",")
                    )
                    content.put(HiStat.state, 0)
                    content.put(HiStat.reason, e.message)
                    content.put(HiStat.stage, 0)
                    content.put(HiStat.url, url)
                    HiStat.report(content)
                } catch (e: Exception) {
                    Logger.logThrowable(DefaultNetworkService.TAG, e)
                }

                callBack.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val duration: Long = System.currentTimeMillis() - requestTS

                // Reading the body consumes it, so result is the only copy; a null body gives a
                // null result.
                val result = response.body()?.string()
                Logger.info(TAG, "response = $result");
                // A null or non-JSON result makes JSONObject throw inside this try, so only the
                // report is lost and the code below still runs.
                try {
                    // A top-level code of 0 counts as success. The body is parsed a second time to
                    // read data, whose ruleId and targetVersion go into the report; if either is
                    // missing, the report is skipped through the catch.
                    if (JSONObject(result).getInt("code") == 0) {
                        val data = JSONObject(result).getJSONObject("data")
                        val content = StatisContent()
                        content.put(HiStat.reqConsume, duration) // 网络请求时长
                        content.put(HiStat.stage, Stage.stageNone)
                        content.put(HiStat.url, url)
                        val uri = URI(url)
                        content.put(HiStat.state, 1)
                        content.put(
                            HiStat.serverIp,
                            HttpDnsService.getService().getIpsByHostAsync(uri.host).mIps
                                .joinToString(",")
                        )
                        content.put(HiStat.ruleId, data.getInt("ruleId"))
                        content.put(HiStat.targetVer, data.getString("targetVersion"))
                        content.put(HiStat.rspCode, response.code())

                        HiStat.report(content)
                    } else {
                        // Any other code reports state 0 with the whole body as the reason.
                        val content = StatisContent()
                        val uri = URI(url)
                        content.put(
                            HiStat.serverIp,
                            HttpDnsService.getService().getIpsByHostAsync(uri.host).mIps
                                .joinToString(",")
                        )
                        content.put(HiStat.state, 0)
                        content.put(HiStat.rspCode, response.code())
                        content.put(HiStat.stage, Stage.stageNone)
                        content.put(HiStat.url, url)
                        content.put(HiStat.reason, result)
                        HiStat.report(content)
                    }
                } catch (e: Exception) {
                    Logger.logThrowable(DefaultNetworkService.TAG, e)
                }
                // An empty or missing body leads to onError instead of onSuccess. A failed report
                // never blocks onSuccess.
                if (!TextUtils.isEmpty(result)) {
                    // onSuccess gets the raw body even when the code was nonzero or the JSON was
                    // invalid, so the caller must parse and judge it.
                    CommonUtils.runOnMain({ callBack.onSuccess(result!!) }, 0)
                } else {
                    callBack.onError(IOException("empty response body"))
                }
            }
        })
    }

    /**
     * Appends the query to requestUrl. timestamp, sourceVersion, the sign n and manual are always
     * added; each optional field is added only when it is non-empty, with no URL encoding. For
     * example, an entity with only uid set gives
     * base?timestamp=T&sourceVersion=V&n=S&manual=M&uid=U.
     */
    private fun buildRequestUrl(requestUrl: String?, params: RequestEntity): String {
        val requestBuilder = StringBuffer(requestUrl)
        requestBuilder.append("?")
        val calendar = Calendar.getInstance()
        // One time string feeds both the timestamp parameter and buildSign, so the two match
        // within a single URL.
        val time = CommonUtils.getDateFormat("yyyyMMddhhmmss").format(calendar.time)

        requestBuilder.append("timestamp=$time&")
        requestBuilder.append("sourceVersion=").append(params.sourceVersion).append("&")
        val sign = CommonUtils.buildSign(
            params.appKey,
            time,
            params.secret
        )
        requestBuilder.append("n=$sign&")
        requestBuilder.append("manual=").append(params.manual)
        if (!TextUtils.isEmpty(params.uid)) {
            requestBuilder.append("&uid=").append(params.uid)
        }
        if (!TextUtils.isEmpty(params.y9)) {
            // y9 is sent through AesUtils.encrypt, and yv=1 is added only in this case.
            requestBuilder.append("&y9=").append(AesUtils.encrypt(params.y9)).append("&yv=1")
        }
        if (!TextUtils.isEmpty(params.yyno)) {
            requestBuilder.append("&yyno=").append(params.yyno)
        }
        if (!TextUtils.isEmpty(params.channel)) {
            requestBuilder.append("&channel=").append(params.channel)
        }
        if (!TextUtils.isEmpty(params.ispType)) {
            requestBuilder.append("&ispType=").append(params.ispType)
        }
        if (!TextUtils.isEmpty(params.netType)) {
            requestBuilder.append("&netType=").append(params.netType)
        }
        if (!TextUtils.isEmpty(params.osVersion)) {
            requestBuilder.append("&osVersion=").append(params.osVersion)
        }
        if (!TextUtils.isEmpty(params.country)) {
            requestBuilder.append("&country=").append(params.country)
        }
        Logger.info(TAG, "request url = $requestBuilder");
        return requestBuilder.toString()
    }

    companion object {
        const val TAG = "DefaultNetworkService"
    }
}
