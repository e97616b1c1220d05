package com.yy.core.ui.widget.photo.photopicker

import java.io.Serializable

/**
 * One picked image or video: its path, mime type, duration in ms (videos) and size in bytes.
 */
class PhotoInfo : Serializable {
    var image: String = ""
    var mimeType: String? = null
    var time: Long = 0
    var size: Long = 0

    /**
     * True for a "video/..." mime type.
     */
    val isVideo: Boolean
        get() = mimeType?.startsWith("video") == true

    override fun toString(): String = "PhotoInfo(image=$image, mimeType=$mimeType, time=$time, size=$size)"
}
