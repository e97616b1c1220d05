/*
 * Default listeners of the update SDK. The check and download listeners only log each event, while
 * the config checker accepts an update entity only when it has a download address and a target
 * version above its source version.
 */
package com.duowan.appupdatelib.defaultimp

import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.listener.ICheckListener
import com.duowan.appupdatelib.listener.IConfigXmlChecker
import com.duowan.appupdatelib.listener.IFileDownloadListener
import com.duowan.appupdatelib.logs.Logger
import java.io.File

class DefaultCheckListener : ICheckListener {
    override fun onCheckFinished(updateEntity: UpdateEntity?) {
        Logger.info("DefaultCheckListener", "check finished, target = ${updateEntity?.targetVersion}")
    }
}

class DefaultDownloadListener : IFileDownloadListener {
    override fun onStart() = Logger.info(TAG, "download start")
    override fun onProgress(progress: Long, total: Long) = Logger.verbose(TAG, "progress $progress/$total")
    override fun onComplete(file: File) = Logger.info(TAG, "download complete ${file.path}")
    override fun onError(e: Exception) = Logger.error(TAG, "download error ${e.message}")

    companion object {
        const val TAG = "DefaultDownloadListener"
    }
}

/**
 * Accepts an answer that names a download address and a target version newer than the source.
 */
class DefaultConfigXmlChecker : IConfigXmlChecker {
    override fun checkConfig(updateEntity: UpdateEntity?, listener: IConfigXmlChecker.Listener) {
        // getUrl(0) tries the first CDN address, then apkUri. A null entity, no address, or a
        // target not above the source all fail: 1.10 against 1.9 succeeds, while 2.0 against 2.0
        // fails.
        if (updateEntity != null && updateEntity.getUrl(0) != null &&
            compareVersion(updateEntity.targetVersion, updateEntity.sourceVersion) > 0) {
            listener.onSuccess(updateEntity)
        } else {
            listener.onFailure()
        }
    }

    companion object {
        /** Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing part counts 0. */
        fun compareVersion(a: String, b: String): Int {
            val x = a.split(".")
            val y = b.split(".")
            for (i in 0 until maxOf(x.size, y.size)) {
                // A part that is not a number counts 0 as well, so "1.2a" compares like "1.0".
                // Likewise "1.2" against "1.2.0" gives 0, and "1.10" against "1.9" gives 10 - 9
                // and so returns 1.
                val d = (x.getOrNull(i)?.trim()?.toIntOrNull() ?: 0) - (y.getOrNull(i)?.trim()?.toIntOrNull() ?: 0)
                if (d != 0) return if (d > 0) 1 else -1
            }
            return 0
        }
    }
}
