package com.yy.mobile.config

/**
 * Released when the config core unbinds its events. The config core's subscriptions are held by its
 * event binder, so nothing is kept here to release.
 */
object ConfigEventManager {
    fun release() {
    }
}
