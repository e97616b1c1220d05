/*
 * Downloads the update package into a temporary file beside the target APK path, and resumes an
 * interrupted transfer from a byte count kept in a side config file. prepareRequest opens the
 * temporary file and builds the request, adding a Range header when saved progress exists.
 * startDownload enqueues the request and passes a successful response to handleResponse, which
 * seeks the file from the Content-Range header, streams the body into it while recording progress,
 * and on completion renames it to the APK. Each failure goes to onDownloadError, which either asks
 * the retry policy to try again on the next CDN URL or reports the error to the listener. The
 * request, call, file handle, URL index and retry count are mutable state shared with OkHttp
 * callback threads, and prepareRequest must run before startDownload so that the request and file
 * handle are set.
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

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.SocketException
import java.net.URL

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * @Description: Down load continue
 */
internal class ContinueDownload(updateEntity: UpdateEntity,
                                downloadLisnter: DownloadService.FileDownloadListenerWrapper)
    : BaseDownload() {

    /**
     * RandomAccessFile
     */
    private var randomAccessFile: RandomAccessFile? = null

    /**
     * Okhttp request
     */
    private var request: Request? = null

    /**
     * Okhttp call
     */
    private var call: Call? = null

    /**
     * URL Index
     */
    private var urlIndex = 0

    /**
     * Retry count
     */
    private var retryCount = 0

    /**
     * Max retry count
     */
    private var maxRetryCount = -1

    /**
     * Buffersize
     */
    val bufferSize = 1024 * 8

    /**
     * Temp file suffix
     */
    val tmpSuffixValue = ".tmp"

    /**
     * Config file suffix
     */
    val cfgSuffixValue = ".cfg"

    /**
     * Progress config key
     */
    val progressKey = "PROGRESS"

    /**
     * ContentRang key
     */
    val contentRangeKeyValue = "Content-Range"

    /**
     * Connent time out
     */
    private val connectTimeout = 10000L

    /**
     * Read write time out
     */
    private val readTimeout = 30000L

    /**
     * Write time out
     */
    private val writeTimeout = 10000L

    /**
     * Retry policy
     */
    private var retryPolicy: RetryPolicy = DefaultRetryPolicy()

    /**
     * Target apk path
     */
    private var apkPath: String

    /**
     * Update entity
     */
    private var updateEntity: UpdateEntity? = null

    /**
     * Download listener
     */
    private var downloadListener: DownloadService.FileDownloadListenerWrapper? = null

    /**
     * Temp download path
     */
    private var tempPath: String

    /**
     * Config file path
     */
    private var configPath: String

    /**
     * Download continue config
     */
    private var config: DownloadContinueConfig? = null

    companion object {
        const val TAG: String = "ContinueDownload"
    }

    /**
     * Derives three paths from one APK location: for an APK path P, partial data goes to P.tmp and
     * progress goes to P.cfg. The suffix properties are declared above this block, so they are
     * already initialized when tempPathOf and configPathOf read them here.
     */
    init {
        this.updateEntity = updateEntity
        this.downloadListener = downloadLisnter
        val file = FileUtils.instance.getDownloadApk(UpdatePref.instance().cacheDir,
                updateEntity.apkName)
        Logger.instance.verbose("CommonDownload", "Download file path ${file.path}")
        this.apkPath = file.path
        this.tempPath = tempPathOf(apkPath)
        this.configPath = configPathOf(apkPath)

        // The retry budget is UpdateManager.updateState when that is positive; otherwise it is the
        // number of CDN URLs. With three URLs and no override, three retries are allowed, cycling
        // through the URLs. With no list at all, the first failure is final.
        this.maxRetryCount = if (UpdateManager.updateState > 0) {
            UpdateManager.updateState
        } else {
            updateEntity.cdnList?.size ?: 0
        }

        // The config object is only constructed here; prepareRequest decides whether to load,
        // reset or delete it, based on whether the temporary file exists.
        this.config = DownloadContinueConfig(configPath)
    }

    /**
     * Get temp file path by apk file path
     * @param filePath :Apk file path
     * @return  Temp Path
     */
    private fun tempPathOf(filePath: String): String = "$filePath$tmpSuffixValue"

    /**
     * Get config file path by apk file path
     * @param filePath  : Apk file path
     * @return  Config file path.
     */
    private fun configPathOf(filePath: String): String = "$filePath$cfgSuffixValue"

    /**
     * Progress config key used for reading and writing the config
     */
    val progressKeyAlias: String
        get() = progressKey

    /**
     * Save the current progress and cancel the running call
     */
    override fun onProgress(progress: Long) {
        // Called from the read loop once the call is seen as cancelled. It persists the bytes
        // written so far, so the next prepareRequest sends that count in its Range header.
        Logger.instance.verbose(TAG, "OnCancel")
        config?.putString(progressKeyAlias, progress.toString())
        config?.save()
        call?.cancel()
    }

    /**
     * Prepare for request
     */
    fun prepareRequest() {
        // The URL comes from the current urlIndex, which onDownloadError advances, so a request
        // rebuilt after a failure targets the next CDN entry.
        val newRequestBuilder = Request.Builder()
                .url(updateEntity?.getUrl(urlIndex) ?: "")
        try {
            // Any handle left from a previous attempt is closed before a new one is opened on the
            // same temporary file.
            randomAccessFile?.close()
            var checkFile = File(tempPath)
            // With no temporary file there is no usable partial data, so any old config is deleted
            // and a fresh one recording progress 0 is saved. No Range header is added, and the
            // server is asked for the whole body.
            if (!checkFile.exists()) {
                try {
                    val createdFile = FileUtils.instance.createFileFromPath(checkFile.path)
                    if (createdFile != null) {
                        checkFile = createdFile
                    }
                } catch (e: Exception) {
                    // Failing to create the file is reported but does not stop this method; the
                    // RandomAccessFile constructor below, in a read-write mode, creates the file
                    // itself if it is still missing.
                    ResultReport.instance.reportCode(503)
                    Logger.instance.error(TAG, "Create download config error:$tempPath")
                }
                if (config?.hasConfig() == true) {
                    config!!.delete()
                }
                config!!.reset()
                config!!.putString(progressKeyAlias, "0")
                config!!.save()
            } else {
                //  Load config file
                if (config!!.hasConfig()) {
                    // When both files exist, the saved byte count becomes an open-ended range. For
                    // example, progress 1000 gives "bytes=1000-", which requests everything from
                    // the 1001st byte onward.
                    config!!.load()
                    val curProgress = config!!.getInt(progressKeyAlias, 0)
                    Logger.instance.verbose(TAG, "Last progress = $curProgress")
                    newRequestBuilder.addHeader("Range", "bytes=${curProgress}-")
                } else {
                    // A temporary file without a config has unknown progress, so progress is reset
                    // to 0 and no range is requested. The existing file is not truncated; writing
                    // starts at offset 0 because no seek happens without a Content-Range header.
                    config!!.reset()
                    config!!.putString(progressKeyAlias, "0")
                    config!!.save()
                }
            }
            // make a randomAccessFile
            randomAccessFile = RandomAccessFile(checkFile, "rwd")
        } catch (e: Exception) {
            // After any failure above, the handle stays null but the request is still built.
            // handleResponse then throws "Download file not opened", and that exception ends up in
            // onDownloadError.
            randomAccessFile = null
            Logger.instance.info(TAG, "Load config file error ${e.message}")
        }
        this.request = newRequestBuilder.build()
    }

    /**
     * Star download core function
     */
    override fun startDownload(request: Request, updateEntity: UpdateEntity) {
        // A previous call is cancelled before the field is replaced, so only the newest call is
        // tracked in the field.
        call?.cancel()
        call = HttpClient.client.newCall(request)
        val startTime = System.currentTimeMillis()
        call!!.enqueue(object : Callback {
            // A failure with no HTTP response is recorded as a check-stage statistic with state 0
            // and the exception message, then handed to onDownloadError. The statistics code sits
            // in its own try block, so an error there cannot skip the retry handling.
            override fun onFailure(call: Call, e: IOException) {
                try {
                    val time = System.currentTimeMillis() - startTime
                    val content = StatisContent()
                    content.put(HiStat.reqConsume, time)
                    val ip = HttpDnsService.getService().getIpsByHostAsync(request.url().host()).mIps
                    content.put(HiStat.serverIp, ip.joinToString(","))
                    content.put(HiStat.ruleId, updateEntity.ruleId)
                    content.put(HiStat.targetVer, updateEntity.targetVersion)
                    content.put(HiStat.upgradeType, updateEntity.upgradeType)
                    content.put(HiStat.state, 0)
                    content.put(HiStat.stage, Stage.stageCheck)
                    content.put(HiStat.url, request.url().toString())
                    content.put(HiStat.reason, e.message)
                    HiStat.report(content)
                } catch (ex: Exception) {
                    Logger.instance.logThrowable("DefaultNetworkService", ex)
                }
                onDownloadError(urlIndex, this@ContinueDownload.updateEntity!!, e)
            }

            // Every HTTP response, error status codes included, is first recorded with state 1,
            // its status code and its body length (0 when there is no body); the status itself is
            // judged later in handleResponse.
            override fun onResponse(call: Call, response: Response) {
                try {
                    val time = System.currentTimeMillis() - startTime
                    val content = StatisContent()
                    content.put(HiStat.reqConsume, time)
                    val ip = HttpDnsService.getService().getIpsByHostAsync(request.url().host()).mIps
                    content.put(HiStat.serverIp, ip.joinToString(","))
                    content.put(HiStat.ruleId, updateEntity.ruleId)
                    content.put(HiStat.targetVer, updateEntity.targetVersion)
                    content.put(HiStat.upgradeType, updateEntity.upgradeType)
                    content.put(HiStat.state, 1)
                    content.put(HiStat.stage, Stage.stageCheck)
                    content.put(HiStat.url, request.url().toString())
                    content.put(HiStat.rspCode, response.code())
                    content.put(HiStat.pkgCapacity, response.body()?.contentLength() ?: 0L)
                    HiStat.report(content)
                } catch (e: Exception) {
                    Logger.instance.logThrowable("DefaultNetworkService", e)
                }
                try {
                    // Exceptions from handleResponse, including the IOException it rethrows after
                    // saving progress, become either a retry or a final error through
                    // onDownloadError.
                    handleResponse(response, updateEntity)
                } catch (e: Exception) {
                    onDownloadError(urlIndex, this@ContinueDownload.updateEntity!!, e)
                }
            }
        })
    }

    /**
     * Prepare the request and start downloading
     */
    override fun stopDownload() {
        // Runs the two steps in the order startDownload needs: prepareRequest sets the request and
        // opens the file, and both are then used for a fresh call.
        prepareRequest()
        startDownload(this.request!!, updateEntity!!)
    }

    /**
     * Download Error, update the url index of apk, if max retry count not called, call retry!
     */
    fun onDownloadError(urlIndex: Int, updateEntity: UpdateEntity, e: Exception) {
        // While retries remain, the policy receives the index that failed, and urlIndex then moves
        // to the next URL, wrapping at the end of the list. For example, with two URLs and a
        // budget of 2, failures at index 0 and index 1 lead to retries on 1 and then 0, and the
        // third failure takes the else branch.
        if (retryCount < maxRetryCount) {
            retryPolicy.onRetry(this@ContinueDownload, urlIndex, updateEntity, e)
            this.urlIndex += 1
            retryCount += 1
            // The Elvis operator binds tighter than >=, so a null CDN list compares against 0 and
            // the index always resets to 0.
            if (this.urlIndex >= updateEntity.cdnList?.size ?: 0) {
                this.urlIndex = 0
            }
        } else {
            // Once the budget is used up, the error is reported by its type, the file handle is
            // released, and the listener's onError is posted through CommonUtils rather than
            // called on this thread.
            reportError(e)
            try {
                randomAccessFile?.close()
            } catch (ex: IOException) {
                Logger.instance.logThrowable(TAG, ex)
            }

            CommonUtils.postDelayed(object : Runnable {
                override fun run() {
                    downloadListener?.onError(e)
                }
            }, 0)

            try {
                val content = StatisContent()
                // The download-stage statistic uses the index passed in, which is the URL that
                // failed last.
                val url = updateEntity.getUrl(urlIndex)
                val url1 = URL(url)
                val ip = HttpDnsService.getService().getIpsByHostAsync(url1.host).mIps
                content.put(HiStat.serverIp, ip.joinToString(","))
                content.put(HiStat.ruleId, updateEntity.ruleId)
                content.put(HiStat.targetVer, updateEntity.targetVersion)
                content.put(HiStat.upgradeType, updateEntity.upgradeType)
                content.put(HiStat.state, 0)
                content.put(HiStat.stage, Stage.stageDownload)
                content.put(HiStat.url, url)
                content.put(HiStat.reason, e.message)
                HiStat.report(content)
            } catch (ex: Exception) {
                Logger.instance.logThrowable("DefaultNetworkService", ex)
            }
        }
    }

    /**
     * 获取当前下载进度
     *
     * @return 当前进度
     */
    override fun getProgress(): Int {
        // Returns the stored byte count, not a percentage, and only when both the temporary file
        // and the config exist; otherwise it returns 0. This method does not call load itself, so
        // it reads whatever the config object currently holds.
        var curProgress 	= 0
        val checkFile 		= File(tempPath)
        if (checkFile.exists() && config?.hasConfig() == true) {
            curProgress = config!!.getInt(progressKeyAlias, 0)
        }
        Logger.instance.info(TAG, "cur progress = $curProgress")
        return curProgress
    }

    /**
     * Response handle
     */
    override fun handleResponse(response: Response, updateEntity: UpdateEntity) {
        val statusCode = response.code()
        // All stauscode from 200 to 299 denotes success.
        if (statusCode in 200..299) {
            // Success covers both 200, for a full body, and 206, for a ranged one. onStart is
            // posted before any bytes are written.
            CommonUtils.postDelayed(object : Runnable {
                override fun run() {
                    downloadListener?.onStart()
                }
            }, 0)
            val startTime = System.currentTimeMillis()
            // The write position comes from the server's Content-Range header rather than from the
            // saved progress, so the returned bytes land where they belong in the file.
            val seekLocation = parseSeekLocation(response)
            // progress for successful transfers
            val buffer = ByteArray(bufferSize)
            var total: Long = seekLocation.toLong()
            val inputStream = response.body()!!.byteStream()
            val writer = config?.openWriter()
            try {
                // Get content length
                val contentLength = response.body()!!.contentLength()
                // When the server honours the range, this is the full file size. For example,
                // Content-Range "bytes 1000-4999/5000" with a 4000-byte body gives a starting
                // total of 1000 and a length of 5000.
                val length = total + contentLength
                Logger.instance.info(TAG, "Download content length $length")
                if (randomAccessFile == null) {
                    throw IOException("Download file not opened")
                }

                while (true) {
                    // Read the data...
                    val read = inputStream.read(buffer)
                    // No more data
                    if (read == -1) {
                        break
                    }

                    // Each chunk is written at the current file pointer. The cumulative count is
                    // then stored and passed to writeProgress through the writer opened before the
                    // loop.
                    randomAccessFile?.write(buffer, 0, read)
                    total += read
                    config?.putString(progressKeyAlias, total.toString())
                    config?.writeProgress(writer)
                    // Check for cancel
                    if (call?.isCanceled ?: false) {
                        Logger.instance.info(TAG, "Download cancel.")
                        onProgress(total)
                        randomAccessFile?.close()
                        return
                    }
                    // total is a captured var, so the posted Runnable reads its value when it
                    // runs, which may be later than when it was posted.
                    CommonUtils.post(object : Runnable {
                        override fun run() {
                            downloadListener?.onProgress(total, length)
                        }
                    })
                }

                Logger.instance.verbose(TAG, "File download completed")
                // A declared length of 0 skips the size check. For an unknown length, OkHttp
                // reports -1, which puts length one below the starting offset, so the check cannot
                // fail either. With a known length, stopping at 4500 of 5000 bytes raises
                // ServerError.
                if (0L != contentLength) {
                    if (total < length) {
                        throw ServerError("Download progress less than contentLength $total/$contentLength")
                    }
                }
                // The config is deleted whatever the rename result, so when the rename fails the
                // catch below finds no config and saves nothing.
                val renameResult = File(tempPath).renameTo(File(apkPath))
                Logger.instance.verbose(TAG, "File rename completed, result = $renameResult")
                if (config!!.delete()) {
                    Logger.instance.verbose(TAG, "Config File delete completed")
                } else {
                    Logger.instance.error(TAG, "Config File delete fail")
                }
                if (!renameResult) {
                    throw IOException("File rename fail")
                }
                CommonUtils.clearCache()
                CommonUtils.post(object : Runnable {
                    override fun run() {
                        downloadListener?.onProgress(total, length)
                    }
                })

                // onComplete is posted with a 10 ms delay, after the final progress update has
                // been posted.
                CommonUtils.postDelayed(object : Runnable {
                    override fun run() {
                        downloadListener?.onComplete(File(apkPath))
                    }
                }, 10)

                randomAccessFile?.close()
                Logger.instance.error(TAG,
                        "use time " + (System.currentTimeMillis() - startTime))
                try {
                    val content = StatisContent()
                    val host = response.request().url().host()
                    content.put(HiStat.downloadConsume, System.currentTimeMillis() - startTime)
                    val ip = HttpDnsService.getService().getIpsByHostAsync(response.request().url().host()).mIps
                    content.put(HiStat.serverIp, ip.joinToString(","))
                    content.put(HiStat.ruleId, updateEntity.ruleId)
                    content.put(HiStat.targetVer, updateEntity.targetVersion)
                    content.put(HiStat.upgradeType, updateEntity.upgradeType)
                    content.put(HiStat.state, 1)
                    content.put(HiStat.stage, Stage.stageDownload)
                    content.put(HiStat.url, response.request().url().toString())
                    content.put(HiStat.rspCode, response.code())
                    content.put(HiStat.pkgCapacity, length)
                    HiStat.report(content)
                } catch (ex: Exception) {
                    Logger.instance.logThrowable("DefaultNetworkService", ex)
                }
            } catch (e: IOException) {
                // For I/O failures during the transfer, the bytes written so far are stored if a
                // config still exists, then the exception is rethrown. The retry's prepareRequest
                // then resumes from that point.
                Logger.instance.info(TAG, "e.message = ${e.message}")
                if (config!!.hasConfig()) {
                    config!!.putString(progressKeyAlias, total.toString())
                    config!!.save()
                }
                throw e
            } finally {
                // Close everything right here.
                try {
                    // Runs on success, on failure and on the cancel return, so the writer, the
                    // stream and the response body are released on every path out of the loop.
                    writer?.flush()
                    writer?.close()
                    inputStream.close()
                    response.body()?.close()
                } catch (e: IOException) {
                    Logger.instance.errorWithThrowable(TAG, "DownloadContinueNetwork steam close error", e)
                }
            }
        } else {
            // Any status outside 200–299, for example 416 for a range the server cannot satisfy,
            // counts as a failed attempt. The body is closed before the retry logic runs.
            Logger.instance.info(TAG, "status code = $statusCode")
            response.body()?.close()
            onDownloadError(urlIndex, this.updateEntity!!, ServerError("stauscode = $statusCode"))
        }
    }

    /**
     * 解析下载位置
     */
    fun parseSeekLocation(response: Response): Int {
        // Takes the first number of a header such as "bytes 1000-4999/5000". Splitting on the
        // space gives "bytes" and "1000-4999/5000", splitting on "-" gives "1000", and the file is
        // then seeked to 1000. Without the header, or without a "-" in the second part, the method
        // returns 0 and leaves the file pointer unmoved.
        var seekLocation = 0
        if (null != response.header(contentRangeKeyValue)) {
            val responseStr = response.header(contentRangeKeyValue)!!
            val list = Regex(" ").split(responseStr, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (list.size > 1 && list[1].contains("-")) {
                val resStr = Regex("-").split(list[1], 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                val valueString = resStr[0]
                try {
                    // If parsing fails, seekLocation stays 0, and the file is still seeked to
                    // offset 0 below.
                    seekLocation = Integer.parseInt(valueString)
                } catch (e: NumberFormatException) {
                    Logger.instance.error(TAG, "Range number parse error " + e.message)
                }

                Logger.instance.verbose(TAG, "SeekLocation = $seekLocation")
                // 断点续传, 移动指针
                randomAccessFile?.seek(seekLocation.toLong())
            }
        }
        return seekLocation
    }

    /**
     * reportError
     */
    fun reportError(e: Exception) = when (e) {
        is SocketException -> ResultReport.instance.reportCode(506)
        is IOException -> ResultReport.instance.reportCode(504)
        else -> ResultReport.instance.reportCode(500)
    }
}
