/*
 * Main activity pop contract: init, showing check, show, dismiss and release.
 */
package com.yy.dreamer.wra

interface IMainActPopManagerApi {

    fun initMainActPop()

    fun isMainActPopShowing(): Boolean

    fun showMainActPop()

    fun dismissMainActPop()

    fun releaseMainActPop()
}
