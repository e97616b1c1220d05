package com.yy.dreamer.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.yy.dreamer.homenew.game.entity.UserRecomonItem
import homepage.HomePage

/**
 * The card of one recommended user: nickname, a line about the user (distance on the nearby
 * page, otherwise whether the user is in a room) and the user's preview video, which the list
 * plays and pauses as it scrolls or is shown and hidden.
 */
class RecommendItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told when the card is clicked, if a host sets it. */
    var mOutViewClickListener: View.OnClickListener? = null

    private var homePageType: HomePage? = null
    private var item: UserRecomonItem? = null
    private val nickView = TextView(context)
    private val infoView = TextView(context)
    private val videoView = VideoView(context)

    init {
        orientation = VERTICAL
        addView(nickView)
        addView(infoView)
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        videoView.visibility = View.GONE
    }

    fun setHomePageType(homePage: HomePage?) {
        homePageType = homePage
        showInfo()
    }

    fun bind(item: UserRecomonItem) {
        this.item = item
        nickView.text = item.nick
        showInfo()
        if (item.videoUrl.isEmpty()) {
            videoView.stopPlayback()
            videoView.visibility = View.GONE
        } else {
            videoView.visibility = View.VISIBLE
            videoView.setVideoPath(item.videoUrl)
        }
    }

    private fun showInfo() {
        val item = item ?: return
        infoView.text = when {
            homePageType == HomePage.Nearby && item.distance.isNotEmpty() -> item.distance
            item.sid > 0 && item.ssid > 0 -> "房间中"
            else -> ""
        }
    }

    fun playVideo() {
        if (videoView.visibility == View.VISIBLE && !videoView.isPlaying) {
            videoView.start()
        }
    }

    fun pauseVideo() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    fun release() {
        videoView.stopPlayback()
    }

    /** The card goes back to the pool: its video stops and it shows nothing until bound again. */
    fun recycle() {
        release()
        videoView.visibility = View.GONE
        item = null
        nickView.text = ""
        infoView.text = ""
    }
}
