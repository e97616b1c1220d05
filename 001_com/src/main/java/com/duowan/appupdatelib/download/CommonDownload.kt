/*
 * Downloads an update package asynchronously with OkHttp, streaming the response body into a
 * ".tmp" file beside the final path and renaming it once the body is fully read. startDownload
 * enqueues the call, and its callback records timing statistics through HiStat before passing the
 * response to handleResponse, which writes the file and notifies the listener wrapper through
 * CommonUtils posts. Every network failure, non-2xx status or exception raised while handling the
 * response goes to onDownloadError. That method hands the failure to retryPolicy and advances
 * urlIndex until maxRetries is spent, and after that it reports a result code, calls onError and
 * sends a failure statistic.
 */
package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.defaultimp.DefaultRetryPolicy
import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.exception.ServerError
import com.duowan.appupdatelib.hiido.HiStat
import com.duowan.appupdatelib.hiido.Stage
import com.duowan.appupdatelib.http.HttpClient
import com.duowan.appupdatelib.listener.RetryPolicy
import com.duowan.appupdatelib.logs.Logger
import com.duowan.appupdatelib.utils.CommonUtils
import com.duowan.appupdatelib.utils.FileUtils
import com.duowan.appupdatelib.utils.ResultReport
import com.duowan.appupdatelib.utils.UpdatePref
import com.yy.gslbsdk.HttpDnsService
import com.yy.hiidostatis.api.StatisContent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * @param updateEntity 更新实体
 * *
 * @param downloadLisnter 下载监听器
 */
class CommonDownload(updateEntity: UpdateEntity, downloadLisnter: DownloadService.FileDownloadListenerWrapper) : BaseDownload() {

    /**
     * Built once in init from the URL at index 0, and passed to startDownload by stopDownload.
     */
    private var request: Request? = null
    private val connectTimeout: Long = 10000
    private val readTimeout: Long = 30000
    private val writeTimeout: Long = 10000
    /**
     * Position in the entity's CDN URL list. onDownloadError moves it forward and wraps it back to
     * 0 after the last entry of cdnList.
     */
    private var urlIndex: Int = 0
    private var updateEntity: UpdateEntity? = null
    val tempSuffix = ".tmp"
    /**
     * Always filePath plus tempSuffix, so partial data is written under a different name than the
     * finished package.
     */
    private var tempFilePath: String
    private var filePath: String
    /**
     * The in-flight OkHttp call, shared by startDownload, which replaces it, and handleResponse,
     * which polls it for cancellation between chunks.
     */
    private var call: Call? = null
    /**
     * Failures counted across all URLs; it is only incremented, in onDownloadError, and compared
     * with maxRetries.
     */
    private var retryCount: Int = 0
    private val maxRetries: Int
    private var retryPolicy: RetryPolicy = DefaultRetryPolicy()
    private var listenerWrapper: DownloadService.FileDownloadListenerWrapper? = null

    private fun appendTempSuffix(path: String) = path + tempSuffix

    init {
        this.filePath = FileUtils.getDownloadApk(UpdatePref.instance().cacheDir, updateEntity.apkName).path
        Logger.verbose(TAG, "Download file path " + this.filePath)
        this.updateEntity = updateEntity
        listenerWrapper = downloadLisnter
        tempFilePath = appendTempSuffix(filePath)

        // A positive UpdateManager.updateState sets the retry budget directly; otherwise the
        // budget is the CDN list size. For example, with updateState 0 and three CDN URLs, three
        // failures are retried and the fourth is reported. A null cdnList gives 0, so the first
        // failure is reported at once.
        maxRetries = if (UpdateManager.updateState > 0) UpdateManager.updateState else updateEntity.cdnList?.size ?: 0
        request = Request.Builder().url(this.updateEntity?.getUrl(urlIndex) ?: "").build()
    }

    override fun getProgress(): Int {
        return 0
    }

    @Throws(IOException::class)
    override fun onProgress(progress: Long) {
        Logger.verbose(TAG, "OnCancel")
        // Reached from handleResponse after the call is already cancelled; calling cancel again on
        // an OkHttp call has no further effect.
        call?.cancel()
    }

    override fun stopDownload() {
        startDownload(request!!, updateEntity!!)
    }

    override fun startDownload(request: Request, updateEntity: UpdateEntity) {
        // Cancels any earlier call first, so only one transfer writes to the temp file at a time.
        if (call != null) {
            call!!.cancel()
        }
        call = HttpClient.client.newCall(request)
        val start = System.currentTimeMillis()
        // OkHttp runs these callbacks on its own dispatcher thread, which is why listener
        // notifications further down are posted through CommonUtils.
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // The statistic is wrapped in its own try so that a reporting failure is only
                // logged and onDownloadError below still runs.
                try {
                    val end = System.currentTimeMillis()
                    val time = end - start
                    val hisEntry = StatisContent()
                    hisEntry.put(HiStat.downloadConsume, time)
                    hisEntry.put(HiStat.serverIp, HttpDnsService.getService().getIpsByHostAsync(request.url().host()).mIps.joinToString(","))
                    hisEntry.put(HiStat.ruleId, updateEntity.ruleId)
                    hisEntry.put(HiStat.targetVer, updateEntity.targetVersion)
                    hisEntry.put(HiStat.upgradeType, updateEntity.upgradeType)
                    hisEntry.put(HiStat.state, 0)
                    hisEntry.put(HiStat.stage, Stage.stageCheck)
                    hisEntry.put(HiStat.url, request.url().toString())
                    hisEntry.put(HiStat.reason, e.message)
                    HiStat.report(hisEntry)
                } catch (e: Exception) {
                    Logger.logThrowable("DefaultNetworkService", e)
                }

                onDownloadError(urlIndex, this@CommonDownload.updateEntity!!, e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val end = System.currentTimeMillis()
                    val time = end - start;
                    val hisEntry = StatisContent()
                    hisEntry.put(HiStat.reqConsume, time)
                    hisEntry.put(HiStat.serverIp, HttpDnsService.getService().getIpsByHostAsync(request.url().host()).mIps.joinToString(","))
                    hisEntry.put(HiStat.ruleId, updateEntity.ruleId)
                    hisEntry.put(HiStat.targetVer, updateEntity.targetVersion)
                    hisEntry.put(HiStat.upgradeType, updateEntity.upgradeType)
                    hisEntry.put(HiStat.state, 1)
                    hisEntry.put(HiStat.stage, Stage.stageCheck)
                    hisEntry.put(HiStat.rspCode, response.code())
                    hisEntry.put(HiStat.url, request.url().toString())
                    hisEntry.put(HiStat.pkgCapacity, response.body()?.contentLength() ?: 0L)
                    HiStat.report(hisEntry)
                } catch (e: Exception) {
                    Logger.logThrowable("DefaultNetworkService", e)
                }

                // Any exception from handleResponse, including the IOException thrown when the
                // rename fails, is routed into the retry logic with the current urlIndex.
                try {
                    handleResponse(response, updateEntity)
                } catch (e: Exception) {
                    onDownloadError(urlIndex, this@CommonDownload.updateEntity!!, e)
                }

            }
        })
    }

    fun onDownloadError(urlIndex: Int, updateEntity: UpdateEntity, exception: Exception) {
        // Within budget, nothing is reported to the listener; the failure goes only to
        // retryPolicy.
        if (retryCount < maxRetries) {
            // The policy receives the index of the URL that just failed, because the index is
            // advanced only after this call.
            retryPolicy.onRetry(this, urlIndex, updateEntity, exception)
            // 一个地址失败, 重试换下一个地址
            this.urlIndex++
            retryCount++
            if (this.urlIndex >= (updateEntity.cdnList?.size ?: 0)) {
                // Wraps the index back to the first URL. With three CDN URLs and urlIndex 2, the
                // increment gives 3, which is reset to 0.
                this.urlIndex = 0
            }
        } else {
            // Budget exhausted: a numeric result code is recorded, then the listener's onError is
            // posted.
            reportError(exception)
            CommonUtils.postDelayed(Runnable {
                listenerWrapper?.onError(exception)
            }, 0)
            try {
                val hisEntry = StatisContent()
                // The failure statistic uses the URL at the index left by the last increment, not
                // necessarily the URL that failed last.
                val url = updateEntity.getUrl(urlIndex)
                val u = URL(url)
                hisEntry.put(HiStat.serverIp, HttpDnsService.getService().getIpsByHostAsync(u.host).mIps.joinToString(","))

                hisEntry.put(HiStat.ruleId, updateEntity.ruleId)
                hisEntry.put(HiStat.targetVer, updateEntity.targetVersion)
                hisEntry.put(HiStat.upgradeType, updateEntity.upgradeType)
                hisEntry.put(HiStat.state, 0)
                hisEntry.put(HiStat.stage, Stage.stageDownload)
                hisEntry.put(HiStat.url, url)
                hisEntry.put(HiStat.reason, exception.message)
                HiStat.report(hisEntry)

            } catch (e: Exception) {
                Logger.logThrowable("DefaultNetworkService", e)
            }
        }
    }


    @Throws(IOException::class)
    override fun handleResponse(response: Response, updateEntity: UpdateEntity) {
        when {
            // Only 2xx statuses are saved to disk; every other status goes to the else branch.
            response.code() in 200..299 -> {
                CommonUtils.postDelayed(Runnable {
                    listenerWrapper?.onStart()
                }, 0)
                val start = System.currentTimeMillis()
                Logger.verbose(TAG, "Download file tmp path " + tempFilePath)
                var file = File(tempFilePath)
                // If creating the file fails, code 503 is reported and execution continues with
                // the original File. FileOutputStream then either creates it or throws, which
                // reaches onDownloadError through the caller's catch.
                if (!file.exists()) {
                    try {
                        file = FileUtils.createFileFromPath(file.path) ?: file
                    } catch (e: Exception) {
                        ResultReport.reportCode(503)
                        Logger.error(TAG, "Create download config error:" + tempFilePath)
                    }
                }
                // Opened without append, so any earlier contents of the temp file are truncated
                // and a retry starts from an empty file.
                val fos = BufferedOutputStream(FileOutputStream(file))
                val buffer = ByteArray(bufferSize)
                var len: Int
                val inputStream = response.body()!!.byteStream()
                try {
                    // OkHttp returns -1 when the length is unknown, and that value is passed on to
                    // the listener and the statistic.
                    val contentLength = response.body()!!.contentLength()
                    Logger.verbose(TAG, "Download content length " + contentLength)
                    var progress = 0L
                    while (true) {
                        len = inputStream.read(buffer)
                        if (len != -1) {
                            fos.write(buffer, 0, len)
                            progress += len.toLong()
                            // Cancellation is checked after each chunk is written. Returning here
                            // skips the rename, so the partial data stays in the temp file, and
                            // the finally block still closes the streams.
                            if (call!!.isCanceled()) {
                                Logger.error(TAG, "Download cancel.")
                                onProgress(progress)
                                return
                            }
                            // One progress callback is posted per chunk of up to bufferSize bytes.
                            CommonUtils.post(Runnable {
                                listenerWrapper?.onProgress(progress, contentLength)
                            })
                        } else {
                            break
                        }
                    }
                    CommonUtils.clearCache()
                    // A final progress callback is posted after the loop ends, before the rename.
                    CommonUtils.post(Runnable {
                        listenerWrapper?.onProgress(progress, contentLength)

                    })
                    response.body()!!.close()
                    // File.renameTo reports failure by returning false, so it is turned into an
                    // IOException, and onComplete is posted only when the rename succeeds.
                    if (file.renameTo(File(filePath))) {
                        CommonUtils.postDelayed(Runnable {
                            listenerWrapper?.onComplete(File(filePath))
                        }, 10)
                    } else {
                        throw IOException("Rename download file failed: " + filePath)
                    }
                    Logger.verbose(TAG, "File file.length() " + file.length())
                    try {
                        val hisEntry = StatisContent()
                        val host = response.request().url().host()
                        val time = System.currentTimeMillis() - start;

                        hisEntry.put(HiStat.downloadConsume, time)
                        hisEntry.put(HiStat.serverIp, HttpDnsService.getService().getIpsByHostAsync(response.request().url().host()).mIps.joinToString(","));
                        hisEntry.put(HiStat.ruleId, updateEntity.ruleId)
                        hisEntry.put(HiStat.targetVer, updateEntity.targetVersion)
                        hisEntry.put(HiStat.upgradeType, updateEntity.upgradeType)
                        hisEntry.put(HiStat.state, 1)
                        hisEntry.put(HiStat.stage, Stage.stageDownload)
                        hisEntry.put(HiStat.url, response.request().url().toString())
                        hisEntry.put(HiStat.rspCode, response.code())
                        hisEntry.put(HiStat.pkgCapacity, contentLength)

                        HiStat.report(hisEntry)

                    } catch (e: Exception) {
                        Logger.logThrowable("DefaultNetworkService", e)
                    }

                } finally {
                    // Any IOException from these closes is logged and not rethrown, so the outcome
                    // already decided above stands.
                    try {
                        inputStream.close()
                        response.body()!!.close()
                        fos.flush()
                        fos.close()
                    } catch (e: IOException) {
                        Logger.errorWithThrowable(TAG, "entity to bytes consumingContent error", e)
                    }

                }
            }
            else -> {
                Logger.info("ContinueDownload", "status code = " + response.code())
                // The body is closed before the retry logic runs, and the status code is carried
                // in the ServerError message.
                response.body()?.close()
                onDownloadError(urlIndex, this.updateEntity!!, ServerError("stauscode = " + response.code()))
            }
        }
    }


    fun reportError(exception: Exception) {
        // SocketException is a subclass of IOException, so it must be tested first to get its own
        // code (506) instead of the general 504.
        when {
            exception is SocketException -> ResultReport.reportCode(506)
            exception is IOException -> ResultReport.reportCode(504)
            else -> ResultReport.reportCode(500)
        }
    }

    companion object {
        const val TAG = "CommonDownload"
    }

    /**
     * Size of the read buffer and so the largest chunk between progress callbacks.
     */
    val bufferSize = 8192

}
