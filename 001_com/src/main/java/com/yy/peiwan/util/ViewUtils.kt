package com.yy.peiwan.util

import android.view.View

/**
 * Teenager-mode style of a page root: drawn like the override skin.
 */
object ViewUtils {
    @JvmStatic
    fun applyTeenagerStyle(view: View?) = UrlUtils.applyStyle(view)
}
