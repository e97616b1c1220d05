/*
 * Caps the size of a dialog's host view group using limits derived from the screen size. The
 * limits are computed once, at construction. adjustToSize is then called on each size change of
 * the host. In portrait it narrows the width; in landscape it shortens the height and raises the
 * width to a minimum. When a limit applies, it reassigns the host's layout params to request a new
 * layout. It then copies the host's size to every ancestor and centers any ancestor held in a
 * FrameLayout.
 */
package com.yy.mobile.memoryrecycle.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import com.yy.dreamer.R
import com.yy.sec.yyprivacysdk.lib.DisplayHelper

open class DialogContainer(private val hoster: ViewGroup) {

    // 竖屏时, view的宽度上限.
    private var portraitWidth: Int = 0

    // 横屏时, view的高度上限.
    private var landscapeHeight: Int = 0

    private var minWidth: Int = 0

    init {
        initLimits()
    }

    private fun initLimits() {
        val wm = hoster.context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        DisplayHelper.getDefaultDisplay(wm).getSize(size)
        val w = size.x
        val h = size.y
        val density = hoster.context.resources.displayMetrics.densityDpi
        // densityDpi / 160 converts dp to pixels, so 48dp margins on each side are removed; for
        // example, 1080 px wide at 480 dpi gives 1080 - 2 * 3 * 48 = 792.
        portraitWidth = (w - 2 * density / 160.0f * 48).toInt()
        landscapeHeight = (h - 2 * density / 160.0f * 10).toInt()
        minWidth = hoster.resources.getDimensionPixelSize(R.dimen.w_ew_6)
    }

    open fun centerParents() {
        var current: ViewGroup = hoster
        while (current.parent is ViewGroup) {
            current = current.parent as ViewGroup
            current.layoutParams.width = hoster.layoutParams.width
            current.layoutParams.height = hoster.layoutParams.height
            val params = current.layoutParams
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.CENTER
            }
            // Reassigning the same params object makes the view request a new layout after the
            // in-place edits above.
            current.layoutParams = current.layoutParams
        }
    }

    fun getHoster(): ViewGroup {
        return hoster
    }

    fun adjustToSize(w: Int, h: Int, oldw: Int, oldh: Int) {
        val requestLayout = when (hoster.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                var shouldUpdate = false
                // The range check applies the cap only when the limit is positive and smaller than
                // the current height.
                if (landscapeHeight in 1 until h) {
                    hoster.layoutParams.height = landscapeHeight
                    shouldUpdate = true
                }
                // In landscape the width can also grow, up to the dimension-resource minimum, when
                // the view measured narrower.
                if (minWidth > w) {
                    hoster.layoutParams.width = minWidth
                    shouldUpdate = true
                }
                shouldUpdate
            }
            else -> {
                //竖屏，最大宽度 = 屏幕宽度 - 2 * 48dp
                if (portraitWidth in 1 until w) {
                    hoster.layoutParams.width = portraitWidth
                    true
                } else {
                    false
                }
            }
        }

        // Parents are resized only when a limit was actually applied, so an unchanged size leaves
        // the ancestors alone.
        if (requestLayout) {
            hoster.layoutParams = hoster.layoutParams
            centerParents()
        }
    }

    companion object {
        const val containerTag = "YYDialogContainer"
    }
}
