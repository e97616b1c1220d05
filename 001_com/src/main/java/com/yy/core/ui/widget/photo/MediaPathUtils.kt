package com.yy.core.ui.widget.photo

import java.util.Locale

/**
 * Tells media kinds apart by file name.
 */
object MediaPathUtils {

    private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mov", "avi", "mkv", "webm", "flv", "wmv", "m4v", "ts")

    /**
     * True when the path ends in a video extension, case ignored, e.g. "/a/clip.MP4".
     */
    @JvmStatic
    fun isVideoPath(path: String?): Boolean {
        path ?: return false
        val dot = path.lastIndexOf('.')
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return false
        }
        return path.substring(dot + 1).lowercase(Locale.ROOT) in VIDEO_EXTENSIONS
    }
}
