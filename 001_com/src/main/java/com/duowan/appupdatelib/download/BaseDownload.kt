/*
 * Abstract downloader: a subclass starts a download from an OkHttp Request for an UpdateEntity,
 * handles the Response, tracks progress and can stop.
 */
package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.bean.UpdateEntity

import okhttp3.Request
import okhttp3.Response

abstract class BaseDownload {

    abstract fun startDownload(request: Request, updateInfo: UpdateEntity)

    abstract fun stopDownload()

    abstract fun onProgress(progress: Long)

    abstract fun getProgress(): Int

    abstract fun handleResponse(response: Response, updateInfo: UpdateEntity)

}
