/*
 * Retries a failed download by restarting the same downloader. It resumes with an HTTP Range
 * header when some bytes were already received. Each onRetry increments retryCount, which
 * maxRetryCount returns.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.download.BaseDownload
import com.duowan.appupdatelib.listener.RetryPolicy
import com.duowan.appupdatelib.logs.Logger
import okhttp3.Request

/**
 * RetryPolicy的默认实现
 **/
class DefaultRetryPolicy : RetryPolicy {
    /**
     * Number of retries started by this instance; nothing here resets it.
     */
    protected var retryCount: Int = 0

    override val maxRetryCount: Int
        get() = retryCount

    /**
     * The retry is started before the log line, so the message is logged only after startDownload
     * returns.
     */
    override fun onRetry(downloader: BaseDownload, statusCode: Int, update: UpdateEntity, e: Exception) {
        retryDownload(downloader, update, statusCode)
        Logger.info(TAG, "e.msg = " + e.message)
    }


    /**
     * Uses getProgress() as the resume offset: with 1024 bytes done, the header is "Range:
     * bytes=1024-", which asks for everything from that offset. At 0, a plain request starts over.
     * The URL comes from update.getUrl(statusCode), with an empty string when that is null.
     */
    private fun retryDownload(downloader: BaseDownload, update: UpdateEntity, statusCode: Int) {
        retryCount++
        if (downloader.getProgress() > 0) {
            val requestWithRange = Request.Builder()
                .url(update.getUrl(statusCode) ?: "")
                .addHeader("Range", "bytes=" + downloader.getProgress() + "-")
                .build()
            downloader.startDownload(requestWithRange, update)
        } else {
            val requestNormal = Request.Builder()
                .url(update.getUrl(statusCode) ?: "")
                .build()
            downloader.startDownload(requestNormal, update)
        }
    }


    companion object {
        const val TAG = "DefaultRetryPolicy"
    }
}
