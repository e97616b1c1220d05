/*
 * Checks local image files against a remotely configured list of image MIME types. The first
 * access to this object subscribes it to Publess state, and every Ready state pulls
 * NotSupportUploadTypeWrap and stores the inner data that getData and getImageMimeTypes read.
 * Until a pull stores a list, or when the pulled list is null, getImageMimeTypes falls back to the
 * four HEIF/HEIC types in defaultImageMimeTypes.
 */
package com.yy.mobile.publess

import android.graphics.BitmapFactory
import com.example.configcenter.Publess
import com.yy.mobile.util.log.Logger
import java.io.File

object NotSupportUploadTypeHelper {

    private val defaultImageMimeTypes =
        listOf("image/heif", "image/heic", "image/heif-sequence", "image/heic-sequence")

    private var data: NotSupportUploadTypeData? = null

    init {
        Publess.state.subscribe(
            { onStateChanged(it) }
        )
    }

    private fun onStateChanged(state: Publess.State) {
        if (state == Publess.State.Ready) {
            Publess.of(NotSupportUploadTypeWrap::class.java).pull()
                .subscribe(
                    { onDataPulled(it) }
                )
        }
    }

    private fun onDataPulled(data: NotSupportUploadTypeWrap?) {
        Logger.info("NotSupportUploadTypeConfig", data.toString())
        this.data = data?.data
    }

    fun getData(): NotSupportUploadTypeData? {
        return data
    }

    fun getImageMimeTypes(): List<String> {
        return data?.image?: defaultImageMimeTypes
    }

    // true when the file exists and its MIME type is unknown or in the not-supported list
    fun isImageSupported(path: String?): Boolean {
        if (path == null) return false
        val file = File(path)
        if (!file.exists()) return false
        val options = BitmapFactory.Options().apply {
            // Only the header is decoded, so outMimeType is filled without allocating a bitmap; an
            // unreadable header leaves it null.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)
        val mime = options.outMimeType
        Logger.info("NotSupportUploadTypeConfig", "$mime -- $path")
        return mime == null || mime in getImageMimeTypes()
    }

}
