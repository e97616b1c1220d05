/*
 * Data shape for web page logging settings. It has an enable flag, where only 1 counts as open,
 * and a whitelist of pages. Each page has a url, a validTime string and an optional list of level
 * names, and LEVEL_* holds the four level strings log, error, warn and info.
 */
package com.yy.mobile.publess

import androidx.annotation.Keep

@Keep
class WebLogConfig {
    var enable: Int = 0
    var whiteList: ArrayList<WebPageItem> = arrayListOf()

    fun isOpen(): Boolean = enable == 1

    override fun toString(): String {
        return "WebLogConfig(enable=$enable, whiteList=$whiteList)"
    }

    @Keep
    class WebPageItem {
        companion object {
            val LEVEL_LOG: String = "log"
            val LEVEL_ERROR: String = "error"
            val LEVEL_WARN: String = "warn"
            val LEVEL_INFO: String = "info"
        }

        // 网页路由
        var url: String = ""

        var validTime: String = ""

        var level: ArrayList<String>? = null

        override fun toString(): String {
            return "WebPageItem(url='$url', validTime='$validTime', level=$level)"
        }
    }
}
