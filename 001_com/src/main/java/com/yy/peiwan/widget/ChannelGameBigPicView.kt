package com.yy.peiwan.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yy.core.home.bean.RecommendItem

/**
 * Big-picture card of a recommended room on the home list. The list pauses its preview while the
 * page is not shown and resumes it afterwards.
 */
class ChannelGameBigPicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var data: RecommendItem? = null
        private set

    var isPaused = false
        private set

    fun setData(item: RecommendItem?) {
        data = item
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }
}
