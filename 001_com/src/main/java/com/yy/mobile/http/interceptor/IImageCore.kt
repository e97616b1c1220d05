package com.yy.mobile.http.interceptor

import com.bumptech.glide.load.DataSource
import okhttp3.OkHttpClient

interface IImageCore {
    fun addImageInterceptor(builder: OkHttpClient.Builder)

    fun reportImageLoad(elapsed: Long, dataSource: DataSource?, url: String?, source: String?)

    /**
     * Takes the same arguments as reportImageLoad plus extra; every argument except elapsed may be
     * null.
     */
    fun reportImageLoadDetail(elapsed: Long, dataSource: DataSource?, url: String?, source: String?, extra: String?)

    fun recordImageUrl(url: String?, previousUrl: String?)

    fun clearImageCache()

    /**
     * @param url  The original image URL
     * @param width  Target width in pixels
     * @param height Target height in pixels
     */
    fun resizeImageUrl(url: String?, width: Int, height: Int): String?

    fun isImageUrl(url: String?): Boolean
}
