/*
 * Observer to add to a Lifecycle. It sends ON_RESUME and ON_PAUSE to the EventModule set through
 * setEventModule as EVENT_PAGE_VISIBLE, with "visible" set to true or false. While no module is
 * set, both events are dropped.
 */
package com.yy.dreamer.webview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.yy.dreamer.webview.jsapimodule.EventModule

/**
 * Tells the page (EVENT_PAGE_VISIBLE) when its screen comes to the front or leaves it.
 */
class WebViewLifecycleObserver : LifecycleObserver {
    private var eventModule: EventModule? = null

    /**
     * Passing null stops the notifications.
     */
    fun setEventModule(module: EventModule?) {
        eventModule = module
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        eventModule?.notifyEvent(EventModule.EVENT_PAGE_VISIBLE, mapOf("visible" to true))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        eventModule?.notifyEvent(EventModule.EVENT_PAGE_VISIBLE, mapOf("visible" to false))
    }
}
