package com.yy.dreamer.webview.jsapimodule

/**
 * 生命周期
 */
interface JsReleasable {

    /**
     * 释放实现的逻辑
     */
    fun onRelease()
}
