package com.yy.peiwan.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Small view helpers: dp to px with the screen density, child views, RTL check, removing and
 * hiding views, loading an image url into an ImageView.
 */
object KtExtentionsUtil {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp(value: Int): Float = value * density

    @JvmStatic
    fun dpFloat(value: Float): Float = value * density

    @JvmStatic
    fun dp2px(value: Int): Float = dp(value)

    fun Int.dpToPixel(): Float = this * density

    /**
     * The direct children, in drawing order.
     */
    fun ViewGroup.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }

    @JvmStatic
    fun isRTL(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Hides the view; it keeps its place in the hierarchy.
     */
    @JvmStatic
    fun dismiss(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    fun ImageView.loadImage(url: String?) {
        Glide.with(this).load(url).into(this)
    }
}
