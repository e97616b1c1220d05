/*
 * Immutable holder for a background string; each read through getBackground also writes an info
 * log entry.
 */
package com.yy.dreamer.homenew

import com.baidu.yy.mobile.pandora.base.LogInjectManager

class HomePopupWindowChangeBackgroundEventArgs(private val background: String) {
    fun getBackground(): String {
        LogInjectManager.info("Inject_HomePopupWindowChangeBackgroundEventArgs", "getBackground")
        return background
    }
}
