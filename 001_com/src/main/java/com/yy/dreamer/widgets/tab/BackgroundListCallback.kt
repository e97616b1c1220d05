/*
 * Callback that receives a result list of BackgroundData, which may be null.
 */
package com.yy.dreamer.widgets.tab

interface BackgroundListCallback {
    fun onResult(lists: MutableList<BackgroundData>?)
}
