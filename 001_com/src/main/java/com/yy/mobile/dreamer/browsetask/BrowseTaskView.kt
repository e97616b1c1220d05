/*
 * Runs a per-view browsing countdown that advances only while the list is being scrolled.
 * onRecyclerScrollStateChanged starts a ValueAnimator on a non-idle state. Each animation frame
 * sets the progress from the wall-clock milliseconds elapsed and updates the remaining-seconds
 * label. It then either finishes the task or pauses once the list has stayed idle for a second.
 * Both outcomes call progressStopListener; finishing also calls progressChangeListener and marks
 * the view completed, so later scroll changes are ignored. setMax must run before any counting,
 * since completed starts true.
 */
package com.yy.mobile.dreamer.browsetask

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.yy.dreamer.R

import kotlin.math.ceil

import tv.athena.util.StringUtils

class BrowseTaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    taskBgUrl: String
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_BG_URL = "https://cdn.example/browse-task/count-bg.png"
    }

    private val progressBar: ProgressBar
    private val tipsText: TextView
    private var progressAnimator: ValueAnimator? = null
    private var progressAtStart = 0
    private var animStartTime = Long.MIN_VALUE
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var idleSince = Long.MIN_VALUE
    /**
     * True until setMax runs, and set again once the countdown reaches its maximum.
     */
    private var completed = true

    private var taskBgUrl: String = DEFAULT_BG_URL

    var progressStopListener: (() -> Unit)? = null
    var progressChangeListener: (() -> Unit)? = null

    init {
        // An empty URL falls back to the default background image.
        if (StringUtils.isEmpty(taskBgUrl)) {
            this.taskBgUrl = DEFAULT_BG_URL
        } else {
            this.taskBgUrl = taskBgUrl
        }
        LayoutInflater.from(context).inflate(R.layout.view_browse_task, this, true)
        val bgView = requireViewById<ImageView>(R.id.task_bg)
        Glide.with(bgView).load(this.taskBgUrl).into(bgView)
        progressBar = requireViewById(R.id.progress_bar)
        tipsText = requireViewById(R.id.tips_text)
    }

    private fun onProgressAnimationUpdate(valueAnimator: ValueAnimator) {
        val currentTime = System.currentTimeMillis()
        // Progress gains one unit per elapsed millisecond from the value held when counting
        // resumed; the animator's own value is unused. With max 15000 and 4000 ms after starting
        // at 0, progress is 4000 and the label shows 11s.
        val newProgress = (progressAtStart + (currentTime - animStartTime)).toInt()
        applyProgress(newProgress)
        if (newProgress >= progressBar.max) {
            //done
            progressStopListener?.invoke()
            progressChangeListener?.invoke()
            completed = true
            progressAnimator?.cancel()
            progressAnimator = null
        } else {
            // Counting continues through the first second of idleness; only then does the animator
            // stop, leaving progress where it is for the next scroll to resume from.
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                val idleCost = currentTime - idleSince
                if (idleCost >= 1000) {
                    progressStopListener?.invoke()
                    progressAnimator?.cancel()
                    progressAnimator = null
                }
            }
        }
    }

    private fun applyProgress(newProgress: Int) {
        progressBar.progress = newProgress
        // ceil rounds partial seconds up, so 10500 ms left shows 11s.
        tipsText.text = "浏览\n${ceil((progressBar.max - newProgress) / 1000f).toInt()}s"
    }

    fun isFinished(): Boolean {
        // ProgressBar keeps progress within its maximum, so an overshooting final frame still
        // makes this true.
        return progressBar.progress == progressBar.max
    }

    fun onRecyclerScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != scrollState) {
            scrollState = newState
            // The new state is stored even when completed, so scrollState stays current.
            if (completed) return
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //静止
                idleSince = System.currentTimeMillis()
            } else {
                if (progressAnimator == null) {
                    animStartTime = System.currentTimeMillis()
                    progressAtStart = progressBar.progress
                    progressAnimator?.cancel()
                    progressAnimator = ValueAnimator.ofFloat(0f, 1f)
                        .setDuration(progressBar.max.toLong() + 200).apply {
                            addUpdateListener(::onProgressAnimationUpdate)
                        }
                    progressAnimator?.start()
                }
            }
        }
    }

    /**
     * Cancelling drops the countdown without calling either listener; the progress reached is
     * kept.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    fun setMax(max: Int) {
        // The maximum is kept in milliseconds, matching the per-millisecond progress in
        // onProgressAnimationUpdate.
        progressBar.max = max * 1000
        tipsText.text = "浏览\n${max}s"
        completed = false
    }

}
