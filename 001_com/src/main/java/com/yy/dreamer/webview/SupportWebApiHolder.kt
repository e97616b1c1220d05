package com.yy.dreamer.webview

/**
 * The host's answer to the page's "support" methods that only the host screen knows.
 */
interface SupportWebApiHolder {
    /** The title the screen shows for the page. */
    fun setTitle(title: String?)
}
