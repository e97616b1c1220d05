/*
 * Listens to the live player's video-size events and resizes a fixed list of views to match the
 * stream. init registers a QoS handler and release removes it. Each size change records the size
 * and lays every view out as portrait (fills the parent) or landscape (parent width, height from
 * the aspect ratio, pushed below a top margin). After each view is laid out, the optional callback
 * from setCallback runs, so it fires once per view per size change.
 */
package com.yy.minlib.livetemplate.video

import android.app.Activity
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.yy.peiwan.util.StatusBarUtil
import com.yy.minlib.ath.stream.AthStreamState
import com.yy.minlib.channel.auth.HttpChannelProcessor
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.Logger
import liveplayer.LivePlayerHolder
import tv.athena.live.streamaudience.audience.AudienceInfos
import template.TemplateMatcher
import templatetype.TemplateTypeProvider
import tv.athena.live.api.simple.SimpleQosEventHandler
import tv.athena.live.streamaudience.ILivePlayer
import tv.athena.live.streamaudience.model.LiveInfo

class VideoLayoutController(private val videoViews: List<View>) {

    companion object {
        private const val NORMAL_MARGIN = 133
        private const val ALT_MARGIN = 80

        val videoTopMargin: Int
            get() {
                // Top margin in dp: 80 when the channel template matches the current template
                // type, otherwise 133. A missing template id is matched as an empty string.
                return if (TemplateMatcher.isMatch(
                        HttpChannelProcessor.templateId ?: "",
                        TemplateTypeProvider.currentType()
                    )
                ) ALT_MARGIN else NORMAL_MARGIN
            }

    }

    private val qosHandler = object : SimpleQosEventHandler() {
        override fun onVideoSizeChanged(
            player: ILivePlayer?,
            liveInfo: LiveInfo?,
            info: AudienceInfos.VideoSizeInfo?
        ) {
            info?.let {
                onVideoDecode(it.width, it.height)
            }
        }
    }

    private fun layoutHorizontal(w: Int, h: Int, view: View?) {
        // A zero width or height would give a zero or infinite rate, so such sizes are rejected.
        if (w == 0 || h == 0 || view == null) {
            Log.e(
                "VideoLayoutController",
                "layoutHorizontal failed, invalid w: $w, h:$h"
            )
            return
        }

        view.post {
            // Height-to-width ratio; matching templates force 16:9. Posted so the parent's width
            // is measured. Example: a 1280x720 stream in a 1080 px parent gives 720/1280 = 0.5625,
            // so the height is 607 px.
            val rate: Float = if (TemplateMatcher.isMatch(
                    HttpChannelProcessor.templateId ?: "",
                    TemplateTypeProvider.currentType()
                )
            ) 9 * 1.0f / 16 else h * 1.0f / w
            val fl = view.parent as ViewGroup
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.width = fl.width
            params.height = (fl.width * rate).toInt()

            val statusH = if (view.context is Activity) {
                StatusBarUtil.getStatusBarHeight(view.context as Activity)
            } else {
                0
            }

            // Converts the dp margin to pixels and adds the status bar height; for example, 133 dp
            // at density 3 gives 399 px plus the status bar.
            params.topMargin = (videoTopMargin * (BasicConfig.getInstance()?.appContext?.resources
                ?: Resources.getSystem()).displayMetrics.density).toInt() + statusH

            view.layoutParams = params
            view.visibility = View.VISIBLE
            onLayoutDone?.invoke()
            Logger.d("VideoLayoutController", "layoutHorizontal, w: ${params.width}, h: ${params.height}")
        }
    }

    private fun layoutVertical(view: View?) {
        if (view == null) {
            Log.e("VideoLayoutController", "layoutVertical view is null")
            return
        }
        Logger.d("VideoLayoutController", "layoutVertical called")
        // 竖屏
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.topMargin = 0
        view.layoutParams = params
        view.visibility = View.VISIBLE
        onLayoutDone?.invoke()
    }

    private fun onVideoDecode(w: Int, h: Int) {
        Logger.d("VideoLayoutController", "onVideoDecode called with: width = $w, height = $h")
        AthStreamState.updateVideoSize(w, h)
        videoViews.forEach { view ->
            if (w < h) {
                layoutVertical(view)
            } else {
                layoutHorizontal(w, h, view)
            }
        }
    }

    private var onLayoutDone: (() -> Unit)? = null

    fun init() {
        Logger.d("VideoLayoutController", "init called")
        LivePlayerHolder.addQosEventHandler(qosHandler)
    }

    fun release() {
        Logger.d("VideoLayoutController", "release called")
        LivePlayerHolder.removeQosEventHandler(qosHandler)
    }

    fun setCallback(callback: () -> Unit) {
        onLayoutDone = callback
    }
}
