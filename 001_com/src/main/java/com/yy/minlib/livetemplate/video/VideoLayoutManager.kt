/*
 * Holds the latest on-screen rectangle of the video view for the whole process. It pushes each new
 * value to one listener, which is set with setCallback and cleared with null.
 */
package com.yy.minlib.livetemplate.video

import android.view.View
import android.view.ViewGroup
import com.yy.mobile.util.log.Logger
import videolayout.Rect

object VideoLayoutManager {

    var videoRect: Rect? = null
        get() {
            Logger.d("MinLibVideoLayoutManage", "getVideoRect called: $field")
            return field
        }
        private set

    private var rectCallback: ((Rect) -> Unit)? = null

    fun setCallback(cb: ((Rect) -> Unit)?) {
        rectCallback = cb
    }

    fun updateVideoRect(videoView: View?) {
        Logger.d("MinLibVideoLayoutManage", "setVideoRect called with: videoView = $videoView")
        // Posted so the width and height are read after layout; a null view updates nothing. The
        // rect stores the margins as its position and the measured size, not right and bottom
        // edges.
        videoView?.post {
            val params = videoView.layoutParams as ViewGroup.MarginLayoutParams
            val rect = Rect(
                params.leftMargin,
                params.topMargin,
                videoView.width,
                videoView.height
            )
            videoRect = rect
            rectCallback?.invoke(rect)
        }
    }

}
