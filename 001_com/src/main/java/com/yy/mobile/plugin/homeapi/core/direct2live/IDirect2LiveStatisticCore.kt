/*
 * Reports live events by tab id, and guide shows, guide clicks and young-dialog events by page id.
 */
package com.yy.mobile.plugin.homeapi.core.direct2live

interface IDirect2LiveStatisticCore {

    fun reportLiveEvent(eventId: Int, tabId: String)

    fun reportGuideShow(count: String, pageId: String)

    fun reportGuideClick(eventValue: String, pageId: String)

    fun reportYoungDialog(eventValue: String, pageId: String)
}
