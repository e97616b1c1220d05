package com.yy.peiwan.util

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

/**
 * Restyles a page root for the override skin: the page is drawn in gray.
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
}
