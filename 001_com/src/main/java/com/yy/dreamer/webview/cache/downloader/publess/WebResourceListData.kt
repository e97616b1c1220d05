package com.yy.dreamer.webview.cache.downloader.publess

/**
 * Web resources to fetch ahead of time: the common list, lists per business, the size cap (MB)
 * and the start delay (s).
 */
class WebResourceListData {
    var enable: Boolean = false
    var maxSize: Float = 0f
    var delay: Float = 0f
    var commonList: List<WebResourceData> = ArrayList()
    var bizResource: LinkedHashMap<String, List<WebResourceData>> = LinkedHashMap()
}

/** One resource, by its url. */
class WebResourceData {
    var url: String? = null
}
