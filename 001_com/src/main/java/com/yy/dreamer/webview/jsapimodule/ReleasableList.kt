/*
 * Fans one onRelease call out to every added JsReleasable in insertion order. A duplicate entry is
 * released once per addition.
 */
package com.yy.dreamer.webview.jsapimodule

/**
 * 管理多个JsReleasable
 */
class ReleasableList : JsReleasable {

    /**
     * 资源列表
     */
    private val releasables = ArrayList<JsReleasable>()

    fun addReleasable(releasable: JsReleasable) {
        releasables.add(releasable)
    }

    override fun onRelease() {
        for (releasable in releasables) {
            releasable.onRelease()
        }
    }
}
