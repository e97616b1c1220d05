/*
 * Declares a source of tabs: local tabs return synchronously as a list, while server, cached,
 * banner, background and dynamic tabs arrive through TabListCallback or BackgroundListCallback,
 * mostly selected by a config path.
 */
package com.yy.dreamer.widgets.tab

import android.content.Context

interface TabCollector {

    /**
     * synchronously collect local tabs
     * {@param context}
     */
    fun collectLocalTabs(context: Context?): List<TabItem>

    /**
     * asynchronously collect server tabs
     * {@param context}
     * {@param callback} callback to deal tabs
     */
    fun collectServerTabs(context: Context?, configPath: String, callback: TabListCallback)

    /**
     * Uses the same config path and callback type as collectServerTabs.
     */
    fun collectServerCacheTabs(context: Context?, configPath: String, callback: TabListCallback)

    fun collectTabBackground(context: Context?, configPath: String, callback: BackgroundListCallback)

    fun collectServerCacheTabBackground(context: Context?, configPath: String, callback: BackgroundListCallback)

    fun collectBannerTabs(context: Context?, configPath: String, callback: TabListCallback)

    fun collectServerCacheBanners(context: Context?, configPath: String, callback: TabListCallback)

    fun collectDynamicTab(context: Context?, callback: TabListCallback)

    /**
     * Release hook with no arguments or result; what it frees is up to each implementation.
     */
    fun onRelease()
}
