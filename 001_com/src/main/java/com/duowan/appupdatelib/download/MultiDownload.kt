/*
 * Downloads an update package by splitting it into byte ranges fetched in parallel with OkHttp.
 * The ranges are written into one temp file, which is renamed to the apk path once they all
 * finish. A plain GET first reads the content length, then one ranged request per thread is
 * enqueued. processResponse streams each response body to its own offset through a
 * RandomAccessFile. The OkHttp callbacks post start, progress, failure and success messages to a
 * main-looper Handler, which updates downloadedBytes, started and errorReported and calls the
 * listener. Failed ranges are retried up to retryLimit times, while a failed length request goes
 * to handleError, which may move to the next CDN URL and restart through stopDownload.
 */
package com.duowan.appupdatelib.download

import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.duowan.appupdatelib.utils.FileUtils
import com.duowan.appupdatelib.utils.ResultReport
import com.duowan.appupdatelib.utils.UpdatePref
import com.yy.gslbsdk.HttpDnsService
import com.yy.hiidostatis.api.StatisContent
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.SocketException
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * 静态多线程下载
 * Multi download.
 */
class MultiDownload(
    updateEntity: UpdateEntity,
    threadNum: Int,
    downloadLisnter: DownloadService.FileDownloadListenerWrapper
) : BaseDownload() {

    override fun startDownload(request: Request, updateEntity: UpdateEntity) {

    }

    override fun handleResponse(response: Response, updateEntity: UpdateEntity) {

    }

    /**
     * Returns the running byte total kept by the handler, converted to Int; it is a byte count,
     * not a percentage.
     */
    override fun getProgress(): Int {
        return downloadedBytes.toInt()
    }

    /**
     * Read buffer size for processResponse: 8 KB, so each progress message carries at most 8192
     * bytes.
     */
    val bufferSize = 1024 * 8

    /**
     * Suffix of the shared temp file that all ranges write into; it is renamed to the apk path
     * only on msgSuccess.
     */
    val tempSuffix = ".multmp"
    val configSuffix = ".cfg"

    val progressKey = "PROGRESS"

    val progressTag: String
        get() = progressKey

    private val connectTimeout = 10000L
    private val readTimeout = 30000L
    private val writeTimeout = 10000L

    private var apkFilePath = ""
    private var tempFilePath = ""
    private var configFilePath = ""

    private var updateEntity: UpdateEntity? = null
    private var downloadListener: DownloadService.FileDownloadListenerWrapper? = null

    /**
     * Maps each ranged Request to its live Call, so a retry can cancel the previous call and
     * onProgress can cancel all of them. Access is guarded by synchronized(callMap) because OkHttp
     * callback threads and the main thread both touch it.
     */
    private var callMap = HashMap<Request, Call>()

    /**
     * Message codes for the main-thread handler; their values only need to be distinct.
     */
    private val msgProgress = 100
    private val msgStart = 200
    private val msgSuccess = 300
    private val msgFailure = 400
    /**
     * Index into the entity's URL list, used by every request; handleError advances it and wraps
     * it.
     */
    private var urlIndex = 0
    private var urlCount = -1

    private var retryCount = 0 //每次下载失败重试次数
    private var initialThreadNum = 2 //默认开始的下载线程数
    private var threadNum = 2 //当前下载线程数
    /**
     * Attempts per range request, counted from 1 in retryDownload; the default of 3 means attempts
     * 1, 2 and 3 before a failure message. init replaces it with UpdateManager.maxRetry when that
     * is positive.
     */
    private var retryLimit = 3//多线程单次最多重试次数
    private var retryPolicy: RetryPolicy = DefaultRetryPolicy()
    /**
     * Total size from the length request; it stays null until that request succeeds, and the
     * progress and success handlers dereference it.
     */
    private var contentLength: Long? = null
    /**
     * Lets only the first failure message after a (re)start reach the listener; stopDownload
     * clears it.
     */
    private var errorReported = false

    private var started = false // 是否开始第一次下载
    private var downloadedBytes: Long = 0

    /**
     * Count of ranges that finished writing; incrementAndCheckFinished compares it with threadNum
     * to detect the last one.
     */
    @Volatile
    private var finishedThreads = 0

    /**
     * Written by onProgress on the main thread and read inside the OkHttp read loops, hence
     * volatile. Once it is set, retryDownload enqueues nothing more until stopDownload clears it.
     */
    @Volatile
    private var cancelled = false

    private var startTime: Long = 0

    /**
     * Runs on the main looper, so listener callbacks and the fields downloadedBytes, started and
     * errorReported change on one thread, whichever OkHttp thread posted the message.
     */
    private var handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg?.what
            when {
                what == null -> {
                }
                what == msgFailure -> { // 下载出错
                    // Several ranges may fail at about the same time; only the first failure is
                    // handled.
                    if (errorReported) {
                        return
                    }
                    //下载出错，先不删除缓存文件
                    onProgress(downloadedBytes)
                    // The onProgress call above raises cancelled and cancels every tracked call,
                    // so the other ranges stop too.
                    errorReported = true
                    val e = msg?.obj as Exception
                    // Sends a failed-download stat, using the exception message as the reason.
                    reportStart(e.message ?: e.toString())
                    val fillTime = System.currentTimeMillis() - startTime
                    Logger.instance.verbose(TAG, "fail, use time $fillTime")
                    downloadListener?.onError(e)
                }
                what == msgProgress ->{
                    // The delta comes from one read, or is a negative rollback from
                    // processResponse after an IOException. For example, reads of 8192 and 4000
                    // followed by a failure post +8192, +4000 and then -12192.
                    val dProgress = (msg?.obj as Int)
                    downloadedBytes += dProgress
                    // 底层通知
                    downloadListener?.onProgress(downloadedBytes, contentLength!!)
                }
                what == msgStart -> {
                    // Every range posts msgStart when its response arrives; only the first one
                    // starts the timer and notifies the listener.
                    if (started) {
                        return
                    }
                    startTime = System.currentTimeMillis()
                    started = true
                    downloadListener?.onStart()
                }
                what == msgSuccess -> {
                    // 全部成功后才做重命名的动作
                    val file = File(tempFilePath)
                    val length = file.length()
                    val result = file.renameTo(File(apkFilePath))
                    val costTime = System.currentTimeMillis() - startTime
                    synchronized(callMap) { callMap.clear() }
                    Logger.instance.error(
                        TAG, "file length $length,rename $result,success use time $costTime"
                    )
                    // Completion needs both a successful rename and a size equal to contentLength.
                    // For example, 1000 bytes expected but 998 on disk gives "download fail".
                    if (result && contentLength != null && length == contentLength) {
                        downloadListener?.onComplete(File(apkFilePath))
                    } else if (contentLength == null || length != contentLength) {
                        downloadListener?.onError(ServerError("download fail"))
                    } else {// rename错误
                        downloadListener?.onError(ServerError("rename fail"))
                    }
                }
            }
        }
    }

    /**
     * Resolves the apk path in the cache dir, derives the temp and config paths from it and fixes
     * urlCount; no request is started here.
     */
    init {
        val file =
            FileUtils.instance.getDownloadApk(UpdatePref.instance().cacheDir, updateEntity.apkName)
        val maxRetry = UpdateManager.maxRetry
        if (maxRetry > 0) {
            retryLimit = maxRetry
        }
        Logger.instance.verbose(TAG, "Download file path ${file.path}, threadNum is $threadNum, multiDown per retry count is $retryLimit")
        this.initialThreadNum = threadNum
        this.threadNum = threadNum
        this.apkFilePath = file.path
        this.updateEntity = updateEntity
        this.downloadListener = downloadLisnter
        this.tempFilePath = buildTempPath(apkFilePath)
        this.configFilePath = buildConfigPath(apkFilePath)
        // urlCount prefers a positive UpdateManager.updateState, then the CDN list size, then 0.
        this.urlCount = (if(UpdateManager.updateState > 0) UpdateManager.updateState  else updateEntity.cdnList?.size)?:0
    }

    /**
     * Does not report progress. It raises cancelled, which stops the read loops and blocks new
     * retries, and cancels every call in callMap. The argument is not used.
     */
    override fun onProgress(mDownloadedBytes: Long) {
        Logger.instance.verbose(TAG, "OnCancel")
        cancelled = true
        synchronized(callMap) {
            for (request in callMap.keys) {
                (callMap[request])?.cancel()
            }
        }
        return
    }

    /**
     * Resets the attempt and immediately starts a new one. Tracked calls are dropped from the map
     * without being cancelled, the temp file is deleted, the counters are cleared, and
     * requestContentLength runs with the current urlIndex.
     */
    override fun stopDownload() {
        synchronized(callMap) { callMap.clear() }
        val file = File(tempFilePath)
        if (file.exists()) {
            file.delete()
        }

        retryCount = 0
        started = false
        errorReported = false
        cancelled = false
        finishedThreads = 0
        downloadedBytes = 0
        requestContentLength()
    }


    /**
     * Request content length.
     */
    private fun requestContentLength() {
        // A plain GET whose body is closed right after its length is read; the file data itself
        // comes from the ranged requests.
        val request = Request.Builder().url(updateEntity?.getUrl(urlIndex) ?: "").build()
        HttpClient.client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.instance.verbose(TAG, "request fail")
                // Network failures and bad answers go to handleError, which may switch URL and
                // restart.
                handleError(updateEntity!!, e)
            }

            override fun onResponse(call: Call, response: Response) {
                val statusCode = response.code()
                if (!response.isSuccessful) {
                    Logger.instance.info(TAG, "request fail status code = $statusCode")
                    response.close()
                    handleError(updateEntity!!, ServerError("request fail,stauscode = $statusCode"))
                    return
                }
                val body = response.body()
                //获得文件总长度 字节单位
                contentLength = body!!.contentLength()
                body.close()

                // OkHttp reports an unknown length as -1, so that case also fails here; the ranges
                // cannot be split without a positive size.
                if (contentLength!! <= 0) {
                    Logger.instance.info(TAG, "Download content length $contentLength")
                    handleError(
                        updateEntity!!,
                        ServerError("request fail,contentlength = $contentLength ")
                    )
                    return
                }

                //本次开始下载的threadNum个线程每次下载的线程大小,最后一个线程另算
                val perThreadSize = contentLength!! / threadNum
                // Example: a length of 1000 with 3 threads gives per = 333, so the ranges are
                // 0-332 and 333-665, and the last one starts at 666 and takes what remains.
                // Integer division puts any leftover bytes into the last range.
                Logger.instance.info(TAG, "Download content length $contentLength, per=$perThreadSize")
                //有几个线程就为几个线程创建各自下载的范围，并开好下载任务
                for (i in 1..threadNum) {
                    //有几个线程就有几个object,用来传递每条线程的信息
                    val multiData = MultiData()
                    multiData.index = i
                    multiData.filePath = tempFilePath

                    if (i < threadNum) {
                        val startIndex = (i - 1) * perThreadSize
                        val endIndex = i * perThreadSize - 1

                        //记录本次下载线程的开始和结束数据位置
                        multiData.start = startIndex
                        multiData.end = endIndex

                        val newRequest = createRangeRequest(startIndex, endIndex)

                        Logger.instance.info(
                            TAG, "$i start = $startIndex " + "end = $endIndex request=$newRequest"
                        )
                        // Each range's first attempt uses retry = 1.
                        retryDownload(newRequest, multiData, 1)
                    } else {//给最后一个线程下载除去threadNum-1份的剩余部分
                        val startIndex = (i - 1) * perThreadSize
                        val endIndex = contentLength!!

                        //记录本次下载线程的开始和结束数据位置
                        Logger.instance.info(
                            TAG, "$i start = $startIndex " + "end = $endIndex request=$request"
                        )
                        multiData.start = startIndex
                        multiData.end = endIndex

                        val newRequest = createRangeRequest(startIndex, endIndex)

                        retryDownload(newRequest, multiData, 1)
                    }
                }
            }
        })
    }

    /**
     * Create range request.
     */
    fun createRangeRequest(start: Long, end: Long): Request {
        // Both bounds are inclusive in the HTTP Range header, so 0-332 asks for 333 bytes.
        val requestBuilder = Request.Builder().url(updateEntity?.getUrl(urlIndex) ?: "")
        requestBuilder.addHeader("Range", "bytes=" + start + "-" + end)
        return requestBuilder.build()
    }

    /**
     * 查看是否最后一个线程，如果是，才进行之后的
     */
    @Synchronized
    private fun incrementAndCheckFinished(): Boolean {
        // Synchronized on this MultiDownload, so the increment and the comparison happen together.
        // With 3 threads, only the third call returns true.
        finishedThreads++
        return finishedThreads == threadNum
    }

    /**
     * Retry download.
     */
    private fun retryDownload(request: Request, multiData: MultiData, retry: Int) {
        // After cancellation, failed ranges are not enqueued again.
        if (cancelled) {
            return;
        }
        val call = synchronized(callMap) {
            // Retries pass the same Request object, so an older call for this range is cancelled
            // and replaced before the new one is stored.
            if (callMap.containsKey(request)) {
                val oldcall: Call? = callMap[request]
                oldcall?.cancel()
            }
            val newCall = HttpClient.client.newCall(request)
            callMap[request] = newCall
            newCall
        }
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A cancelled call was stopped by onProgress or replaced by a retry; it is ignored
                // rather than retried.
                if (call.isCanceled) {
                    Logger.instance.error(TAG, "onFailure cancel $request")
                    return;
                }
                // retry counts attempts: with retryLimit 3 the range is tried at 1, 2 and 3, and
                // the third failure is posted to the handler.
                if (retry < retryLimit) {
                    retryDownload(request, multiData, retry + 1)
                } else {
                    val message = Message.obtain()
                    message.what = msgFailure
                    message.obj = e
                    handler.sendMessage(message)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (call.isCanceled) {
                    Logger.instance.error(TAG, "onResponse cancel $request")
                    return;
                }
                //只有这里才是真正的开始多线程下载了
                val code = response.code()
                Logger.instance.info(TAG, "${multiData.index} status code = $code")
                // A non-2xx answer closes the body and is retried the same way as a network
                // failure.
                if (!response.isSuccessful) {
                    response.close()
                    if (retry < retryLimit) {
                        retryDownload(request, multiData, retry + 1)
                    } else {
                        val message = Message.obtain()
                        message.what = msgFailure
                        message.obj = ServerError("request fail, code = $code")
                        handler.sendMessage(message)
                    }
                    return
                }
                //直接在回调里写文件，不用额外开启线程
                val result = processResponse(response, multiData, retry)
                Logger.instance.error(
                    TAG, "download task${multiData.index}, retry index: $retry, result: $result"
                )
                // A false result comes from an IOException inside processResponse, and it triggers
                // a new attempt of the same range.
                if (!result.isSuccess) {
                    if (retry < retryLimit) {
                        retryDownload(request, multiData, retry + 1)
                    } else {
                        val message = Message.obtain()
                        message.what = msgFailure
                        message.obj = result.exception ?: ServerError("request fail, code = $code")
                        handler.sendMessage(message)
                    }
                }
            }
        })
    }

    /**
     * Handles a failed length request. While retryCount is below urlCount it moves to the next URL
     * and restarts via stopDownload; otherwise it reports a trace code and posts the failure to
     * the handler.
     */
    fun handleError(updateEntity: UpdateEntity, e: Exception) {
        if (retryCount < urlCount) {
            urlIndex++
            retryCount++
            if (urlIndex >= (updateEntity.cdnList?.size?:0)) {//处理重试的边界
                urlIndex = 0
            }
            this.stopDownload()
        }else {
            reportErrorCode(e)
            val message = Message.obtain()
            message.what = msgFailure
            message.obj = e
            handler.sendMessage(message)
        }
    }

    /**
     * Process response.
     */
    private fun processResponse(
        response: Response,
        threadData: MultiData,
        retry: Int): DownloadResult {

        val result = DownloadResult()
        val statusCode = response.code()
        // Posted on every response; the handler acts only on the first one.
        val message = Message.obtain()
        message.what = msgStart
        handler.sendMessage(message)
        var inputStream: InputStream? = null
        val buffer = ByteArray(bufferSize)
        var length: Int
        var progress: Long = 0
        var randomFile: RandomAccessFile? = null
        try {
            // Every range opens the same temp file in rw mode and writes at its own offset, so the
            // file fills in as the ranges land.
            randomFile = RandomAccessFile(threadData.filePath, "rw")//读写模式
            Logger.instance.info(TAG, "${threadData.index} seek ${threadData.start}")
            randomFile.seek(threadData.start)
            val responseBody = response.body()
            inputStream = responseBody!!.byteStream()
            var isCancel = false
            // Each chunk is written before the cancel check, and its length is then posted as a
            // progress delta.
            while (inputStream.read(buffer).also { length = it } != -1) {
                randomFile.write(buffer, 0, length)

                progress += length
                if (cancelled) {
                    Logger.instance.info(TAG, "${threadData.index} Download cancel.")
                    isCancel = true
                    break;
                }
                val message = Message.obtain()
                message.what = msgProgress
                message.obj = length
                handler.sendMessage(message)
            }
            if (isCancel) {
                result.isSuccess = true
                Logger.instance.info(
                    TAG, "${threadData.index} progress=$progress, total=${threadData.end - threadData.start} so fail"
                )
                // A cancelled range posts a failure; the handler ignores it if a failure was
                // already reported.
                val message = Message.obtain()
                message.what = msgFailure
                message.obj = ServerError("download fail,code = ${statusCode}")
                handler.sendMessage(message)
                return result
            }
            result.isSuccess = true
            val fillTime = System.currentTimeMillis() - startTime
            Logger.instance.debug(TAG, "${threadData.index} success use time $fillTime")
            // Only the range that completes the count posts msgSuccess and sends the success stat.
            // That stat takes its host, URL and status code from this range's response.
            if (incrementAndCheckFinished()) {
                val message = Message.obtain()
                message.what = msgSuccess
                handler.sendMessage(message)

                val fillTime = System.currentTimeMillis() - startTime
                Logger.instance.error(TAG, "all success use time $fillTime")
                reportSuccess(fillTime, response)
            }
        } catch (e: IOException) {
            Logger.instance.info(TAG, "${threadData.index} e.message = " + e.message)
            // Rolls back the bytes this attempt already counted, because a retry rewrites the
            // range from its start.
            if (progress > 0) {
                val rollback = Message.obtain()
                rollback.what = msgProgress
                rollback.obj = (-progress).toInt()
                handler.sendMessage(rollback)
            }
            result.isSuccess = false
            result.exception = e
        } finally {
            // Closes both the stream and the body; a close error is only logged, so the result set
            // above stands.
            if (inputStream != null) {
                try {
                    inputStream.close()
                    response.body()?.close()
                } catch (e: IOException) {
                    Logger.instance.errorWithThrowable(
                        TAG, "${threadData.index} DownloadContinueNetwork steam close error", e
                    )
                }
            }
            randomFile?.close()
        }
        return result;

    }

    /**
     * 上报trace
     */
    fun reportErrorCode(e: Exception) {
        // SocketException is checked first because it is a subclass of IOException; any other
        // exception maps to 500.
        val code: Int = when (e) {
            is SocketException -> 506
            is IOException -> 504
            else -> 500
        }
        ResultReport.reportCode(code)
    }

    /**
     * 下载临时文件附加名称.
     *
     * @param dstPath 下载文件绝对路径
     * @return 下载临时文件附加名称
     */
    private fun buildTempPath(dstPath: String): String {
        // For example, x.apk becomes x.apk.multmp.
        return "$dstPath$tempSuffix"
    }

    /**
     * 下载任务配置文件简单名称.
     *
     * @param dstPath 下载文件绝对路径
     * @return 下载任务配置文件简单名称
     */
    private fun buildConfigPath(dstPath: String): String {
        return "$dstPath$configSuffix"
    }

    /**
     * 下载结果.
     */
    class DownloadResult {
        /**
         * Set by processResponse: it is false only after an IOException, which is then stored in
         * exception.
         */
        var isSuccess = false
        var exception: Exception? = null
        var what = 0

        override fun toString(): String {
            return "isSuccess: $isSuccess, exception: $exception, what: $what"
        }
    }

    /**
     * 下载线程信息.
     */
    class MultiData {

        /**
         * start is both the write offset and the first byte in the Range header; end is the upper
         * bound sent in that header.
         */
        var start: Long = 0
        var end: Long = 0
        /**
         * 1-based range number, used in log lines.
         */
        var index = 0
        var filePath = ""

    }


    /**
     * Builds a failure stat (state 0) for the current URL, with the host's IPs from HttpDNS, the
     * entity fields and the reason. Any exception, including a malformed URL, is logged and
     * swallowed.
     */
    private fun reportStart(reson: String) {
        try {
            val context = StatisContent()
            val urlStr = updateEntity!!.getUrl(urlIndex)
            val url = URL(urlStr)
            val httpDNSResults = HttpDnsService.getService().getIpsByHostAsync(url.host)
            val ipArray = httpDNSResults.mIps
            val ipStr = ipArray.joinToString(",")
            context.put(HiStat.serverIp, ipStr)
            context.put(HiStat.ruleId, updateEntity!!.ruleId)
            context.put(HiStat.targetVer, updateEntity!!.targetVersion)
            context.put(HiStat.upgradeType, updateEntity!!.upgradeType)
            context.put(HiStat.state, 0)
            context.put(HiStat.stage, Stage.stageDownload)
            context.put(HiStat.url, urlStr)
            context.put(HiStat.reason, reson)
            HiStat.report(context)
        } catch (e: Exception) {
            Logger.instance.logThrowable(TAG, e)
        }
    }

    /**
     * Builds a success stat (state 1) with the elapsed time, the final range's URL and status
     * code, and contentLength as the package size. Errors are logged, not thrown.
     */
    private fun reportSuccess(fillTime: Long, response: Response) {
        try {
            val context = StatisContent()
            val host = response.request().url().host()
            context.put(HiStat.downloadConsume, fillTime)

            val httpDNSResults = HttpDnsService.getService().getIpsByHostAsync(response.request().url().host())
            val ipArray = httpDNSResults.mIps
            val ipStr = ipArray.joinToString(",")
            context.put(HiStat.serverIp, ipStr)
            context.put(HiStat.ruleId, updateEntity!!.ruleId)
            context.put(HiStat.targetVer, updateEntity!!.targetVersion)
            context.put(HiStat.upgradeType, updateEntity!!.upgradeType)
            context.put(HiStat.state, 1)
            context.put(HiStat.stage, Stage.stageDownload)
            context.put(HiStat.url, response.request().url().toString())
            context.put(HiStat.rspCode, response.code())
            context.put(HiStat.pkgCapacity, contentLength!!)
            HiStat.report(context)
        } catch (e: Exception) {
            Logger.instance.logThrowable("DefaultNetworkService", e)
        }
    }

    companion object {
        const val TAG = "MultiDownload"
    }
}
