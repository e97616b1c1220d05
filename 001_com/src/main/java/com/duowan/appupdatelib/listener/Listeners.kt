/*
 * Contracts of the update SDK. An IUpdateChecker takes the URL, the parameters and an
 * IUpdateHelper; the helper parses answers, shows dialogs through IUpdateDialog and starts
 * downloads through INetWorkService. Download events reach an IFileDownloadListener through the
 * wrapper from DownloadService, and an IConfigXmlChecker decides whether a parsed entity is
 * usable.
 */
package com.duowan.appupdatelib.listener

import android.content.Context
import com.duowan.appupdatelib.bean.RequestEntity
import com.duowan.appupdatelib.bean.UpdateEntity
import com.duowan.appupdatelib.defaultimp.DownloadService
import com.duowan.appupdatelib.download.BaseDownload
import java.io.File

interface ICheckListener {
    /** The check ended; null when there is no usable update. */
    fun onCheckFinished(updateEntity: UpdateEntity?)
}

interface IFileDownloadListener {
    fun onStart()
    fun onProgress(progress: Long, total: Long)
    fun onComplete(file: File)
    fun onError(e: Exception)
}

interface INetWorkService {
    interface Callback {
        fun onSuccess(result: String)
        fun onError(throwable: Throwable)
    }

    fun request(url: String, params: RequestEntity, callBack: Callback)
    /**
     * The callback is the concrete wrapper, so every download passes its events through it to the
     * caller's listener and dialogs.
     */
    fun download(updateEntity: UpdateEntity, callback: DownloadService.FileDownloadListenerWrapper)
    fun cancel()
}

interface IUpdateChecker {
    fun checkUpdate(url: String, params: RequestEntity, updateHelper: IUpdateHelper)
    /**
     * Takes an already fetched answer text instead of a URL, so a check can run without a request.
     */
    fun checkUpdateWithoutRequest(result: String, updateProxy: IUpdateHelper)
}

interface IConfigXmlChecker {
    interface Listener {
        fun onSuccess(updateEntity: UpdateEntity)
        fun onFailure()
    }

    /**
     * DefaultConfigXmlChecker calls exactly one of onSuccess and onFailure for each check.
     */
    fun checkConfig(updateEntity: UpdateEntity?, listener: Listener)
}

interface IUpdateDialog {
    fun showUpdateDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper)
    fun showForceUpdateDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper)
    fun showDownloadFailedDialog(updateInfo: UpdateEntity, updateHelper: IUpdateHelper)
    fun showDownloadingDialog(updateHelper: IUpdateHelper)
    fun showNoUpdateDialog(updateHelper: IUpdateHelper)
    fun showInstallDialog(updateInfo: UpdateEntity, file: File, isForce: Boolean)
}

interface IUpdateHelper {
    interface InstallCallback {
        fun onInstall()
    }

    val context: Context?
    val netWorkService: INetWorkService?
    fun onFinish()
    /** No usable update (or the check failed). */
    fun handleUpdate(updateHelper: IUpdateHelper)
    /**
     * UpdateHelper keeps the parsed entity so that onFinish can hand it to the ICheckListener.
     */
    fun parseUpdateEntity(result: String): UpdateEntity?
    fun showUpdateDialog(updateEntity: UpdateEntity, updateHelper: IUpdateHelper)
    /** Starts the download; [showDownloading] tells the user it runs. */
    fun end(updateEntity: UpdateEntity, showDownloading: Boolean = false)
}

interface RetryPolicy {
    val maxRetryCount: Int
    /**
     * Gets the downloader, the status code and the exception of the failed attempt, together with
     * the update being fetched.
     */
    fun onRetry(downloader: BaseDownload, statusCode: Int, update: UpdateEntity, e: Exception)
}
