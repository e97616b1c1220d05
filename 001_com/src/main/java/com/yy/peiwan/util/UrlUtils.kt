package com.yy.peiwan.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Restyles a page root: the override skin draws the page in gray; the status-bar padding keeps
 * the page below the status bar.
 */
object UrlUtils {
    @JvmStatic
    fun encode(url: String): String = java.net.URLEncoder.encode(url, "UTF-8")

    @JvmStatic
    fun applyStyle(view: View?) {
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    @JvmStatic
    fun applyStatusBarPadding(view: View?) {
        view ?: return
        view.setPadding(view.paddingLeft, StatusBarUtil.getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }
}
