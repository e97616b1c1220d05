package com.yy.peiwan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame that calls its countdown callback once the user has not touched it for COUNT_DOWN_MS
 * while a countdown is wanted; every touch starts the wait again. After firing, no countdown is
 * wanted until setNeedCountDown(true).
 */
class TouchCountDownFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val COUNT_DOWN_MS = 10_000L
    }

    private var countdown: (() -> Unit)? = null
    private var needCountDown = false
    private val fire = Runnable {
        needCountDown = false
        countdown?.invoke()
    }

    fun setCountdown(callback: () -> Unit) {
        countdown = callback
    }

    fun getNeedCountDown(): Boolean = needCountDown

    fun setNeedCountDown(need: Boolean) {
        needCountDown = need
        restart()
    }

    private fun restart() {
        removeCallbacks(fire)
        if (needCountDown) {
            postDelayed(fire, COUNT_DOWN_MS)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        restart()
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(fire)
    }
}
